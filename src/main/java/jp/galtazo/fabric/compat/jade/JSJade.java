/*
 * Registers the mod's Jade tooltip providers. The common hook registers nothing, and the client
 * hook attaches a tooltip component and an icon provider to each of three entity classes.
 */
package jp.galtazo.fabric.compat.jade;

import jp.galtazo.fabric.compat.jade.provider.JSAnimalProvider;
import jp.galtazo.fabric.compat.jade.provider.JSGenericProvider;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class JSJade implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {

    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // JSAnimalProvider covers JSAnimalBase, while JSGenericProvider is shared by FenceCable
        // and JSVehicleEntity and branches on the entity type itself.
        registration.registerEntityComponent(JSAnimalProvider.INSTANCE, JSAnimalBase.class);
        registration.registerEntityComponent(JSGenericProvider.INSTANCE, FenceCable.class);
        registration.registerEntityComponent(JSGenericProvider.INSTANCE, JSVehicleEntity.class);

        // Icons are registered for the same class-to-provider pairs, and JSAnimalProvider's
        // unchecked cast in getIcon depends on this pairing.
        registration.registerEntityIcon(JSAnimalProvider.INSTANCE, JSAnimalBase.class);
        registration.registerEntityIcon(JSGenericProvider.INSTANCE, FenceCable.class);
        registration.registerEntityIcon(JSGenericProvider.INSTANCE, JSVehicleEntity.class);
    }
}
