/*
 * Checks fixed registration details of simple items. It covers the velociraptor claw's main-hand
 * attack modifiers and its creative-mode rule for breaking blocks, the cooked squid's food, and
 * registry ids in the galtazo namespace. It also checks single-item stack sizes and the two music
 * discs' jukebox songs, read from the server's data registry.
 */
package jp.galtazo.server.item.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import jp.galtazo.StandInHost;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MiscItemsTest {
    /** The claw held in the main hand makes a player hit for 8 at one attack a second; the other items are registered as described. */
    @Test
    void clawAndOtherItems() {
        StandInHost.Server s = StandInHost.startServer();
        ServerPlayer player = s.player(0, 64, 0);
        ItemStack claw = new ItemStack(JSItems.VELOCIRAPTOR_CLAW.get());
        // The host's equip step: the main-hand modifiers of the held stack go on the player's attributes.
        for (ItemAttributeModifiers.Entry entry : claw.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers())
            if (entry.slot() == EquipmentSlotGroup.MAINHAND)
                player.getAttributes().getInstance(entry.attribute()).addOrUpdateTransientModifier(entry.modifier());
        // The totals include the player's own base attribute values, so the claw's modifiers are
        // what bring damage to 8 and speed to 1 attack a second; the 1e-6 tolerance absorbs double
        // rounding.
        assertEquals(8.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(1.0, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6);

        // Like a sword, the claw cannot break blocks in creative mode.
        Item clawItem = claw.getItem();
        // In survival (instabuild false) the claw may start breaking stone.
        assertTrue(clawItem.canAttackBlock(Blocks.STONE.defaultBlockState(), s.level(), BlockPos.ZERO, player));
        // instabuild is the player's creative building ability, and it alone is switched for the
        // second check.
        player.getAbilities().instabuild = true;
        assertFalse(clawItem.canAttackBlock(Blocks.STONE.defaultBlockState(), s.level(), BlockPos.ZERO, player));

        // assertSame: the food component must be the Foods.COOKED_SALMON constant itself, not an
        // equal copy.
        assertSame(Foods.COOKED_SALMON, new ItemStack(JSItems.SQUID_COOKED.get()).get(DataComponents.FOOD));
        Map<String, Item> ids = Map.of("empty_test_tube", JSItems.EMPTY_TEST_TUBE.get(), "clicker", JSItems.CLICKER.get(),
                "keycard", JSItems.KEYCARD.get(), "squid", JSItems.SQUID.get(), "egg_failed", JSItems.FAILED_EGG.get(),
                "jeep_wrangler_cover", JSItems.JEEP_WRANGLER_COVER.get(), "velociraptor_claw", clawItem);
        // Each id is checked against the full registry key, namespace included.
        ids.forEach((id, item) -> assertEquals("galtazo:" + id, BuiltInRegistries.ITEM.getKey(item).toString()));
        // The cover stacks to one only.
        assertEquals(1, new ItemStack(JSItems.JEEP_WRANGLER_COVER.get()).getMaxStackSize());
    }

    /** The two music discs play the mod's songs: each song, in the data, names the disc's sound and its length. */
    @Test
    void musicDiscSongs() {
        // Jukebox songs are data-driven, so they are read from the running server's registry
        // access; registryOrThrow fails if that registry is missing.
        var songs = StandInHost.startServer().level().registryAccess().registryOrThrow(Registries.JUKEBOX_SONG);
        // Lengths are compared as exact floats in seconds: 131 for one disc and 151 for the other.
        check(songs.getHolder(JSSounds.BUILDING_BLOCKS_KEY).orElseThrow().value(), JSSounds.BUILDING_BLOCKS.get(), 131f);
        check(songs.getHolder(JSSounds.BALLOON_TOURS_KEY).orElseThrow().value(), JSSounds.BALLOON_TOURS.get(), 151f);
        assertEquals("galtazo:building_blocks", JSSounds.BUILDING_BLOCKS_KEY.location().toString());
        assertEquals(1, new ItemStack(JSItems.BUILDING_BLOCKS.get()).getMaxStackSize());
        assertEquals(1, new ItemStack(JSItems.BALLOON_TOURS.get()).getMaxStackSize());
    }

    /**
     * assertSame on the sound event requires the song's holder to resolve to the registered
     * SoundEvent object, not merely one with the same id.
     */
    private static void check(JukeboxSong song, net.minecraft.sounds.SoundEvent sound, float length) {
        assertSame(sound, song.soundEvent().value());
        assertEquals(length, song.lengthInSeconds());
    }
}
