// Stand-in for Minecraft: net.minecraft.client.model.EntityModel, written from the mod's calls (not Minecraft's code): the pose flags a model is set up with.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public boolean riding;

    protected EntityModel() {
    }
}
