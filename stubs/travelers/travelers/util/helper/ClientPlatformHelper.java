// Stand-in for the travelers library: travelers.util.helper.ClientPlatformHelper, written from the mod's calls (not the library's own code).
package travelers.util.helper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import travelers.TravelersMain;

/**
 * Client registrations collected by common code; the renderer providers are kept per type
 * supplier until the client's renderer registration picks them up.
 */
@EventBusSubscriber(modid = TravelersMain.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientPlatformHelper {
    private static final Map<Supplier<? extends EntityType<?>>, EntityRendererProvider<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    private static final Map<Supplier<? extends BlockEntityType<?>>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_RENDERERS = new LinkedHashMap<>();

    @SuppressWarnings("rawtypes")
    public static void registerEntityRenders(Supplier<? extends EntityType<?>> type, EntityRendererProvider provider) {
        ENTITY_RENDERERS.put(type, provider);
    }

    @SuppressWarnings("rawtypes")
    public static void registerBlockEntityRenders(Supplier<? extends BlockEntityType<?>> type, BlockEntityRendererProvider provider) {
        BLOCK_ENTITY_RENDERERS.put(type, provider);
    }

    /**
     * The types exist by now (registries are filled before the client sets up), so each supplier
     * is resolved here.
     */
    @SubscribeEvent
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        ENTITY_RENDERERS.forEach((type, provider) -> event.registerEntityRenderer((EntityType) type.get(), (EntityRendererProvider) provider));
        BLOCK_ENTITY_RENDERERS.forEach((type, provider) -> event.registerBlockEntityRenderer((BlockEntityType) type.get(), (BlockEntityRendererProvider) provider));
    }
}
