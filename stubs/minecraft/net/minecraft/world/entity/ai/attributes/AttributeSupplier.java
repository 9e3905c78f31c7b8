// Stand-in for Minecraft: net.minecraft.world.entity.ai.attributes.AttributeSupplier, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

// The attributes an entity type has, with their base values.
public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> baseValues;

    private AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return baseValues.containsKey(attribute);
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double v = baseValues.get(attribute);
        if (v == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value());
        }
        return v;
    }

    /**
     * Returns the stored base value, unclamped and without modifiers, since this stub keeps no
     * modifiers. Minecraft instead returns the value computed by the supplier's own instance, kept
     * in the attribute's range.
     */
    public double getValue(Holder<Attribute> attribute) {
        return getBaseValue(attribute);
    }

    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        return hasAttribute(attribute) ? new AttributeInstance(attribute, baseValues.get(attribute)) : null;
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> baseValues = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            baseValues.put(attribute, attribute.value().getDefaultValue());
            return this;
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            baseValues.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(baseValues);
        }
    }
}
