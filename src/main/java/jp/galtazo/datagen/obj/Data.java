/*
 * Common contract for any entry that can supply a translation string.
 */
package jp.galtazo.datagen.obj;

public interface Data {
     String translation();
}
