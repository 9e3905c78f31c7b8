/*
 * Builds the Jade tooltip for FenceCable entities: the cable type, its health out of 20 coloured
 * by how much remains, and a powered line only when the cable reports power.
 */
package jp.galtazo.compat.jade;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.FenceCable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum JSFenceCableProvider implements IEntityComponentProvider {
    INSTANCE;

    private static final ResourceLocation UID = JSCommon.createId("fence_cable");

    private static final float HEALTHY_FRACTION = 2.0F / 3.0F;
    private static final float DAMAGED_FRACTION = 1.0F / 3.0F;


    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        if (!(accessor.getEntity() instanceof FenceCable cable)) return;

        tooltip.add(Component.translatable(
                "jade.galtazo.cable_type",
                cable.getCableType().getTranslatableObject().withStyle(ChatFormatting.AQUA)));

        // Clamping keeps the colour fraction within 0..1 and stops the shown number from exceeding
        // the stated maximum.
        float health = Mth.clamp(cable.getHealth(), 0.0F, 20.0F);
        float remaining = health / 20.0F;
        // At 2/3 or more remaining the value is green, at 1/3 or more yellow, below that red; for
        // example health 10 gives 0.5, which is yellow.
        ChatFormatting colour = remaining >= HEALTHY_FRACTION
                ? ChatFormatting.GREEN
                : remaining >= DAMAGED_FRACTION
                ? ChatFormatting.YELLOW
                : ChatFormatting.RED;
        // Health is rounded up, so 0.2 still shows as 1 rather than 0; the maximum always shows as
        // 20.
        tooltip.add(Component.translatable(
                "jade.galtazo.cable_health",
                Component.literal(String.valueOf(Mth.ceil(health))).withStyle(colour),
                Mth.ceil(20.0F)));

        if (cable.isPowered()) {
            tooltip.add(Component.translatable(
                    "jade.galtazo.powered",
                    Component.translatable("jade.galtazo.wire"))
                    .withStyle(ChatFormatting.GOLD));
        }
    }


    @Override
    public ResourceLocation getUid() {
        return UID;
    }
}
