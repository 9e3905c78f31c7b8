// Stand-in for Minecraft: net.minecraft.client.model.AgeableListModel, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected AgeableListModel() {
    }
}
