// Stand-in for Minecraft: net.minecraft.world.effect.MobEffect, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

// A status effect: attribute modifiers held while it lasts (amount times level), and an optional action on some ticks.
public class MobEffect {
    private final boolean beneficial;
    private final int color;
    private final List<Modifier> modifiers = new ArrayList<>();

    public MobEffect(boolean beneficial, int color) {
        this.beneficial = beneficial;
        this.color = color;
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amountPerLevel,
                                          AttributeModifier.Operation operation) {
        modifiers.add(new Modifier(attribute, id, amountPerLevel, operation));
        return this;
    }

    public void addAttributeModifiers(AttributeMap attributes, int amplifier) {
        for (Modifier m : modifiers) {
            AttributeInstance instance = attributes.getInstance(m.attribute());
            if (instance != null) {
                instance.addOrUpdateTransientModifier(new AttributeModifier(m.id(), m.amountPerLevel() * (amplifier + 1), m.operation()));
            }
        }
    }

    public void removeAttributeModifiers(AttributeMap attributes) {
        for (Modifier m : modifiers) {
            AttributeInstance instance = attributes.getInstance(m.attribute());
            if (instance != null) {
                instance.removeModifier(m.id());
            }
        }
    }

    // Whether applyEffectTick runs on this tick of the effect.
    public boolean shouldApplyEffectTickThisTick(int remainingDuration, int amplifier) {
        return false;
    }

    // The per-tick action; false ends the effect early.
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    private record Modifier(Holder<Attribute> attribute, ResourceLocation id, double amountPerLevel, AttributeModifier.Operation operation) {
    }
}
