/*
 * Supplies Jade tooltip lines and icons for FenceCable and JSVehicleEntity, choosing what to show
 * by checking the entity's runtime type.
 */
package jp.galtazo.fabric.compat.jade.provider;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.item.JSItems;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;
import snownee.jade.impl.ui.HealthElement;
import snownee.jade.impl.ui.TextElement;

public enum JSGenericProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip iTooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        class_1297 e = entityAccessor.getEntity();

        if(e != null) {
            // A cable shows a health bar out of 20 built from its HEALTH value. It also shows a
            // powered line naming the wire when isPowered is true.
            if(e instanceof FenceCable base) {
                iTooltip.add(new HealthElement(20f, base.method_5841().method_12789(FenceCable.HEALTH)));

                if(base.isPowered()) {
                    iTooltip.add(new TextElement(class_2561.method_43469("jade.galtazo.powered", class_2561.method_43471("jade.galtazo.wire"))));
                }

            } else if(e instanceof JSVehicleEntity vehicle) {
                // A vehicle shows a health bar out of 100 from its own HEALTH value, and any other
                // entity gets no lines.
                iTooltip.add(new HealthElement(100f, vehicle.method_5841().method_12789(JSVehicleEntity.HEALTH)));
            }
        }
    }

    @Nullable
    @Override
    public IElement getIcon(EntityAccessor accessor, IPluginConfig config, IElement currentIcon) {
        // Vehicles show the icon of the item returned by vehicleItem().
        if(accessor.getEntity() instanceof JSVehicleEntity base) {
            return IElementHelper.get().item(base.vehicleItem().method_7854());
        }
        // Every non-vehicle entity gets the WIRE item icon, which for this provider's
        // registrations means FenceCable.
        return IElementHelper.get().item(JSItems.WIRE.get().method_7854());
    }

    @Override
    public void appendServerData(class_2487 compoundTag, EntityAccessor entityAccessor) {

    }

    @Override
    public class_2960 getUid() {
        return JSCommon.createId("animal");
    }
}
