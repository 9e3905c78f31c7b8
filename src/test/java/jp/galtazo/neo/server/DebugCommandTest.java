/*
 * Drives the /jsdebug command tree on a server started by StandInHost while the travelers.debug
 * property is set. Each test gets a fresh server and player. The commands change global state: the
 * velociraptor's dimensions array, its max herd size and JSConstants.debugTasks. For that reason
 * start saves those values and restore writes them back after every test. Commands run either
 * through performPrefixedCommand, where parse and permission errors land in the source's messages,
 * or through the dispatcher directly, whose return value is the command's result.
 */
package jp.galtazo.neo.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

import jp.galtazo.JSConstants;
import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The /jsdebug tree, built by the command dispatcher the server makes at start-up. */
class DebugCommandTest {
    private StandInHost.Server server;
    private ServerPlayer player;
    private JSAnimal<?> raptor;
    /**
     * This is a copy, because the hitbox command writes into the species' live array, which the
     * tests read back through getDimensions.
     */
    private double[] savedDimensions;
    private int savedMaxHerd;
    private boolean savedDebugTasks;

    @BeforeEach
    void start() {
        // The host must be booted before the server starts, because the species such as
        // JSAnimals.VELOCIRAPTOR are read right after.
        StandInHost.boot();
        // The tree exists only when the server builds its commands while Travelers is debugging.
        System.setProperty("travelers.debug", "true");
        // The finally clears the property even if startup fails, so that later servers, such as
        // the one at the end of treeNeedsOperatorAndDebugging, start without the tree.
        try {
            server = StandInHost.startServer();
        } finally {
            System.clearProperty("travelers.debug");
        }
        player = server.player(0, 64, 0);
        raptor = JSAnimals.VELOCIRAPTOR;
        // clone() is needed; keeping the reference would save the same array the commands change,
        // and restore would then copy nothing useful.
        savedDimensions = raptor.getAnimalAttributes().getEntityAttributeProperties().getDimensions().clone();
        savedMaxHerd = raptor.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize();
        savedDebugTasks = JSConstants.debugTasks;
    }

    @AfterEach
    void restore() {
        double[] dimensions = raptor.getAnimalAttributes().getEntityAttributeProperties().getDimensions();
        // The saved values are copied into the existing array object instead of replacing it,
        // because the species keeps and reads that object.
        System.arraycopy(savedDimensions, 0, dimensions, 0, dimensions.length);
        raptor.getAnimalAttributes().getSocialGroupProperties().setMaxHerdSize(savedMaxHerd);
        JSConstants.debugTasks = savedDebugTasks;
    }

    /** An operator resizes a species' hitbox and toggles task debugging; each answer goes to the player's chat. */
    @Test
    void operatorTunesAnimalAndTogglesTaskDebug() {
        CommandSourceStack source = server.source(player);
        // The assertions below show that xz writes dimensions[0] and y writes dimensions[1].
        server.commands().performPrefixedCommand(source, "/jsdebug entity hitbox xz 2.5 velociraptor");
        server.commands().performPrefixedCommand(source, "/jsdebug entity hitbox y 3 velociraptor");
        double[] dimensions = raptor.getAnimalAttributes().getEntityAttributeProperties().getDimensions();
        assertEquals(2.5, dimensions[0], 1e-6);
        assertEquals(3.0, dimensions[1], 1e-6);

        boolean before = JSConstants.debugTasks;
        // Three toggles leave the flag inverted, and the replies alternate !before, before,
        // !before, as the list below expects.
        server.commands().performPrefixedCommand(source, "/jsdebug debugtask");
        server.commands().performPrefixedCommand(source, "/jsdebug debugtask");
        server.commands().performPrefixedCommand(source, "/jsdebug debugtask");
        assertEquals(!before, JSConstants.debugTasks);

        // Failures go to the source's messages, while successful replies go to the player's chat,
        // so this list must be empty while the next one holds the five replies in order.
        assertTrue(source.getMessages().isEmpty(), () -> "failures: " + texts(source.getMessages()));
        assertEquals(List.of(
                "JSaga > command.galtazo.debug.entity_hitbox_changed",
                "JSaga > command.galtazo.debug.entity_hitbox_changed",
                "JSaga > Updated debug for that option: " + !before,
                "JSaga > Updated debug for that option: " + before,
                "JSaga > Updated debug for that option: " + !before), texts(player.getSystemMessages()));
    }

    /** Names may carry a namespace; unknown names and out-of-range values change nothing. */
    @Test
    void argumentsAreCheckedBeforeAnythingChanges() throws Exception {
        CommandSourceStack source = server.source(player);
        var dispatcher = server.commands().getDispatcher();

        // The namespaced, capitalised name still resolves, and success returns 0.
        assertEquals(0, dispatcher.execute("jsdebug entity max_herd 7 galtazo:Velociraptor", source));
        assertEquals(7, raptor.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize());

        // An unknown species only gets a message (and the command returns 1).
        assertEquals(1, dispatcher.execute("jsdebug entity max_herd 9 nosuchsaurus", source));
        assertEquals(7, raptor.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize());
        assertEquals("JSaga > command.galtazo.debug.unknown_entity",
                player.getSystemMessages().get(player.getSystemMessages().size() - 1).getString());
        // So does a namespace with no name after it.
        assertEquals(1, dispatcher.execute("jsdebug entity max_herd 9 galtazo:", source));
        assertEquals(7, raptor.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize());
        assertEquals("JSaga > command.galtazo.debug.unknown_entity",
                player.getSystemMessages().get(player.getSystemMessages().size() - 1).getString());

        // Values outside the argument's bounds never reach the command.
        int messages = player.getSystemMessages().size();
        server.commands().performPrefixedCommand(source, "jsdebug entity max_herd 401 velociraptor");
        server.commands().performPrefixedCommand(source, "jsdebug entity hitbox xz 0.01 velociraptor");
        server.commands().performPrefixedCommand(source, "jsdebug entity max_herd 1.5 velociraptor");
        // Each rejected command adds exactly one parse error to the source and nothing to the
        // player's chat.
        assertEquals(3, source.getMessages().size(), () -> texts(source.getMessages()).toString());
        assertEquals(messages, player.getSystemMessages().size());
        assertEquals(7, raptor.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize());
        assertEquals(savedDimensions[0], raptor.getAnimalAttributes().getEntityAttributeProperties().getDimensions()[0], 1e-9);

        // The species argument suggests the registered animal names.
        List<String> suggested = dispatcher.getCompletionSuggestions(dispatcher.parse("jsdebug entity scale 1 veloc", source)).join()
                .getList().stream().map(Suggestion::text).toList();
        // Only one registered animal name begins with "veloc", so the suggestion list holds just
        // that name.
        assertEquals(List.of("velociraptor"), suggested);
    }

    /** A console or command block has no player: its commands still apply, with no reply and no error. */
    @Test
    void consoleRunsCommandsWithoutReply() throws Exception {
        // The source has a null entity and permission level 4, like a console, so no player exists
        // to receive replies.
        CommandSourceStack console = new CommandSourceStack(server.server(), server.level(), null, 4);
        var dispatcher = server.commands().getDispatcher();

        boolean before = JSConstants.debugTasks;
        // debugtask returns 1, and max_herd returns 0 on success and 1 for an unknown name. In
        // every case the console collects no messages.
        assertEquals(1, dispatcher.execute("jsdebug debugtask", console));
        assertEquals(!before, JSConstants.debugTasks);
        assertEquals(0, dispatcher.execute("jsdebug entity max_herd 7 velociraptor", console));
        assertEquals(7, raptor.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize());
        assertEquals(1, dispatcher.execute("jsdebug entity max_herd 9 nosuchsaurus", console));
        assertTrue(console.getMessages().isEmpty(), () -> "failures: " + texts(console.getMessages()));
    }

    /** Permission level 2 is needed, and without Travelers debugging the tree is not there at all. */
    @Test
    void treeNeedsOperatorAndDebugging() {
        // Permission level 1 is below the required 2, so the node is not visible and parsing fails
        // as an unknown command.
        CommandSourceStack guest = new CommandSourceStack(server.server(), server.level(), player, 1);
        server.commands().performPrefixedCommand(guest, "jsdebug entity max_herd 7 velociraptor");
        assertEquals(1, guest.getMessages().size());
        assertTrue(guest.getMessages().get(0).getString().startsWith("Unknown command"), guest.getMessages().get(0).getString());
        assertEquals(savedMaxHerd, raptor.getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize());

        // This second server starts with the property already cleared, so parsing "jsdebug"
        // matches no node at all.
        StandInHost.Server plain = StandInHost.startServer();
        ServerPlayer op = plain.player(0, 64, 0);
        assertTrue(plain.commands().getDispatcher().parse("jsdebug", plain.source(op)).context().getNodes().isEmpty());
    }

    /**
     * This turns components into plain strings so that failure messages and list comparisons are
     * readable.
     */
    private static List<String> texts(List<Component> components) {
        return components.stream().map(Component::getString).toList();
    }
}
