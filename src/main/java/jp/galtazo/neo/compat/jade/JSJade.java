/*
 * Registers the client-side Jade tooltip and icon providers for the mod's entities. Animals go to
 * the animal provider, while fence cables and vehicles share the generic provider. Jade then asks
 * each provider for tooltip lines and an icon when the player looks at a matching entity.
 */
package jp.galtazo.neo.compat.jade;

import jp.galtazo.neo.compat.jade.provider.JSAnimalProvider;
import jp.galtazo.neo.compat.jade.provider.JSGenericProvider;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class JSJade implements IWailaPlugin {

    /**
     * Nothing is registered for the common side, so the tooltips only read data the client entity
     * already holds.
     */
    @Override
    public void register(IWailaCommonRegistration registration) {

    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        //Animal tooltips
        registration.registerEntityComponent(JSAnimalProvider.INSTANCE, JSAnimalBase.class);
        //Generic tooltips
        registration.registerEntityComponent(JSGenericProvider.INSTANCE, FenceCable.class);
        registration.registerEntityComponent(JSGenericProvider.INSTANCE, JSVehicleEntity.class);
        //Tooltip icons
        registration.registerEntityIcon(JSAnimalProvider.INSTANCE, JSAnimalBase.class);
        registration.registerEntityIcon(JSGenericProvider.INSTANCE, FenceCable.class);
        registration.registerEntityIcon(JSGenericProvider.INSTANCE, JSVehicleEntity.class);
    }

}
