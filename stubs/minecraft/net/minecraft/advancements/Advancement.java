// Stand-in for Minecraft: net.minecraft.advancements.Advancement (parent, display, rewards and criteria; built by data generation), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record Advancement(Optional<ResourceLocation> parent, Optional<DisplayInfo> display, AdvancementRewards rewards, Map<String, Criterion<?>> criteria) {
    public static class Builder {
        private ResourceLocation parent;
        private DisplayInfo display;
        private AdvancementRewards rewards = AdvancementRewards.EMPTY;
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

        public static Builder advancement() {
            return new Builder();
        }

        public Builder parent(AdvancementHolder parent) {
            this.parent = parent.id();
            return this;
        }

        public Builder display(ItemStack icon, Component title, Component description, ResourceLocation background, AdvancementType type,
                boolean showToast, boolean announceChat, boolean hidden) {
            this.display = new DisplayInfo(icon, title, description, Optional.ofNullable(background), type, showToast, announceChat, hidden);
            return this;
        }

        public Builder display(ItemLike icon, Component title, Component description, ResourceLocation background, AdvancementType type,
                boolean showToast, boolean announceChat, boolean hidden) {
            return display(new ItemStack(icon), title, description, background, type, showToast, announceChat, hidden);
        }

        public Builder rewards(AdvancementRewards.Builder rewards) {
            this.rewards = rewards.build();
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (criteria.containsKey(name)) {
                throw new IllegalArgumentException("Duplicate criterion " + name);
            }
            criteria.put(name, criterion);
            return this;
        }

        /**
         * Unlike Minecraft's builder, which also sets the requirements to all criterion names when
         * none were given, this stub keeps no requirements, so the criteria map alone stands for
         * them.
         */
        public AdvancementHolder build(ResourceLocation id) {
            if (criteria.isEmpty()) {
                throw new IllegalStateException(id + ": Advancements without criteria are not allowed");
            }
            return new AdvancementHolder(id, new Advancement(Optional.ofNullable(parent), Optional.ofNullable(display), rewards,
                    Collections.unmodifiableMap(new LinkedHashMap<>(criteria))));
        }

        // builds under the id ("namespace:path") and hands it to the saver
        public AdvancementHolder save(Consumer<AdvancementHolder> saver, String id) {
            AdvancementHolder holder = build(ResourceLocation.parse(id));
            saver.accept(holder);
            return holder;
        }
    }
}
