/*
 * Declares a mod-prefixed captureDrops pair: one returns a class_1542 collection, the other takes
 * a nullable one.
 */
package jp.galtazo.fabric;

import java.util.Collection;

import net.minecraft.class_1542;

import org.jetbrains.annotations.Nullable;

public interface JSEntityExtension {

    Collection<class_1542> jurassic_Saga_Mod$captureDrops();

    Collection<class_1542> jurassic_Saga_Mod$captureDrops(@Nullable Collection<class_1542> captureDrops);
}
