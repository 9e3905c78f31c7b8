// Stand-in for the travelers library: travelers.util.helper.ClientPlatformHelper, written from the mod's calls (not the library's own code).
package travelers.util.helper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Client registrations collected by common code; the renderer providers are kept per type
 * supplier until the client's renderer registration picks them up.
 */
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
}
