// Stand-in for Minecraft: net.minecraft.client.model.HumanoidModel, written from the mod's calls (not Minecraft's code): the model of players and other humanoids.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> implements ArmedModel, HeadedModel {
}
