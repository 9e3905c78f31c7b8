/*
 * Pairs a translation key with its translated text; translation() comes from the record component.
 */
package jp.galtazo.neo.data.obj;

public record SimpleDataObject(String translationKey, String translation) implements Data {
}
