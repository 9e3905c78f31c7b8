/*
 * Provides a static resetModelFor entry point that takes an integer id.
 */
package jp.galtazo.client.base.renderer;

public class JSModelTools {
  public static void resetModelFor(int id) {
  }
}
