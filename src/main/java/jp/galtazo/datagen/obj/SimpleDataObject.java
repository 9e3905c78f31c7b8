/*
 * Pairs a translation key with its text; the record accessor translation() satisfies Data.
 */
package jp.galtazo.datagen.obj;

public record SimpleDataObject(String translationKey, String translation) implements Data {
}
