/*
 * Checks the guidebook item across both sides at once. The server's player uses the book, and the
 * client's Minecraft instance shows the GuidebookScreen that results. setUp gives that instance a
 * ClientLevel and a LocalPlayer with the server player's UUID before each test, and tearDown
 * clears them. This is needed because Minecraft.getInstance() is one shared object whose screen,
 * level and player would otherwise outlive a test. A screen entity id of -1 marks the general
 * book; any other value is the id of the animal whose page opened, and only animals whose misc
 * properties have isShowInGuidebook get a page.
 */
package jp.galtazo.server.item.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import jp.galtazo.StandInHost;
import jp.galtazo.client.screen.obj.guidebook.GuidebookScreen;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.item.JSItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuidebookItemTest {
    /**
     * One shared client object; the tests overwrite its level, player and screen fields directly.
     */
    private final Minecraft mc = Minecraft.getInstance();
    private StandInHost.Server server;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        server = StandInHost.startServer();
        player = server.player(0.5, 64, 0.5);
        ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD, 42L);
        mc.level = clientLevel;
        // The client player gets the same UUID as the server player that uses the book.
        mc.player = new LocalPlayer(clientLevel, new GameProfile(player.getUUID(), "tester"));
        // Starting with no screen means the instance check after use sees only what the book
        // opened.
        mc.setScreen(null);
    }

    @AfterEach
    void tearDown() {
        mc.setScreen(null);
        mc.level = null;
        mc.player = null;
    }

    /**
     * Creates the animal from its entity type at x 0.5, y 64 and the given z, and adds it to the
     * server level; the cast assumes every JSAnimal's type creates a JSAnimalBase.
     */
    private JSAnimalBase spawn(JSAnimal<?> animal, double z) {
        Entity entity = animal.getEntityType().get().create(server.level());
        entity.setPos(0.5, 64, z);
        server.level().addFreshEntity(entity);
        return (JSAnimalBase) entity;
    }

    /**
     * Puts the book in the main hand and calls use directly, returning only the InteractionResult.
     */
    private InteractionResult use(ItemStack book) {
        player.setItemInHand(InteractionHand.MAIN_HAND, book);
        return book.getItem().use(server.level(), player, InteractionHand.MAIN_HAND).getResult();
    }

    /**
     * Using the book with nothing in sight opens the general guidebook on the player's client; its
     * journal's animal page draws the list (no lang file: each name is its key, longer than the animal's id)
     * and the preview animal, whose sex the male and female buttons set.
     */
    @Test
    void bookOpensGeneralGuidebook() {
        ItemStack book = new ItemStack(JSItems.GUIDEBOOK.get());
        // Looking straight up, the sight ray meets no animal, so the general book opens.
        player.setXRot(-90.0F);
        assertEquals(InteractionResult.SUCCESS, use(book));
        GuidebookScreen screen = assertInstanceOf(GuidebookScreen.class, mc.screen);
        assertEquals(-1, screen.getEntityId());
        // The stack still holds one book: opening the guidebook does not use it up.
        assertEquals(1, book.getCount());

        // Clicks are given as offsets from the screen's centre, so they hold for any screen size.
        int x = screen.width / 2, y = screen.height / 2;
        assertTrue(screen.mouseClicked(x + 145, y + 102, 0)); // the right arrow: the animal page
        // One render with the mouse at 0,0 and partial tick 0 runs the animal page's drawing of
        // the list and preview, so an error there surfaces before the sex buttons are clicked.
        screen.render(new GuiGraphics(mc, mc.renderBuffers().bufferSource()), 0, 0, 0f);
        assertTrue(screen.mouseClicked(x + 149, y + 87, 0)); // male
        assertTrue(screen.mouseClicked(x + 149, y + 67, 0)); // female
    }

    /** Aimed at a listed animal (also from afar) the book opens that animal's page; at an unlisted one, nothing opens. */
    @Test
    void bookOpensAnimalPageOnlyForListedAnimals() {
        // Takes the first registered animal that is listed (and, below, the first that is not),
        // skipping null entries; orElseThrow fails the test if either kind is absent.
        JSAnimal<?> listed = JSAnimals.getAnimals().stream()
                .filter(a -> a != null && a.getAnimalAttributes().getMiscProperties().isShowInGuidebook()).findFirst().orElseThrow();
        JSAnimal<?> unlisted = JSAnimals.getAnimals().stream()
                .filter(a -> a != null && !a.getAnimalAttributes().getMiscProperties().isShowInGuidebook()).findFirst().orElseThrow();
        ItemStack book = new ItemStack(JSItems.GUIDEBOOK.get());

        // Looking south (yaw 0) along the z axis at an animal 12 blocks away.
        player.setYRot(0.0F);
        player.setXRot(0.0F);
        JSAnimalBase animal = spawn(listed, 12.5);
        // The animal is raised so that its centre sits at eye height: feet at 64 plus eyeHeight,
        // minus half its own height. A level gaze (pitch 0) along +z then meets it 12 blocks away.
        animal.setPos(0.5, 64 + player.getEyeHeight() - animal.getBbHeight() / 2, 12.5);
        assertEquals(InteractionResult.SUCCESS, use(book));
        GuidebookScreen screen = assertInstanceOf(GuidebookScreen.class, mc.screen);
        assertEquals(animal.getId(), screen.getEntityId());

        // The screen is closed and the listed animal discarded, so the next look can only meet the
        // unlisted one at 6 blocks.
        mc.setScreen(null);
        animal.discard();
        JSAnimalBase other = spawn(unlisted, 6.5);
        other.setPos(0.5, 64 + player.getEyeHeight() - other.getBbHeight() / 2, 6.5);
        // PASS with no screen: an unlisted animal in sight neither opens its page nor falls back
        // to the general book.
        assertEquals(InteractionResult.PASS, use(book));
        assertNull(mc.screen);

        // Used directly on the animal (right click): the same rule.
        assertEquals(InteractionResult.PASS, book.getItem().interactLivingEntity(book, player, other, InteractionHand.MAIN_HAND));
        assertNull(mc.screen);
        JSAnimalBase near = spawn(listed, 3.5);
        // SUCCESS_NO_ITEM_USED on a direct right click; the book stays and the animal is unharmed.
        assertEquals(InteractionResult.SUCCESS_NO_ITEM_USED, book.getItem().interactLivingEntity(book, player, near, InteractionHand.MAIN_HAND));
        assertEquals(near.getId(), ((GuidebookScreen) mc.screen).getEntityId());
        assertFalse(book.isEmpty());
        assertTrue(near.isAlive());
    }
}
