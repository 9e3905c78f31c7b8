/*
 * Shared mod identifiers, an SLF4J logger named after the mod, and two mutable global flags that
 * both default to false.
 */
package jp.galtazo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSConstants {
    public static final String ID = "galtazo";
    public static final String MOD_NAME = "galtazo";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    public static boolean extraAnimals = false;
    public static boolean debugTasks = false;
}
