/*
 * Common contract for entries that can return a translation string.
 */
package jp.galtazo.neo.data.obj;

@SuppressWarnings("unused")
public interface Data {
    String translation();
}
