/*
 * Tests the trade board mod by driving a scripted game with text commands through `game.run`. Each
 * test checks the printed screen text, the registries and network receivers, the saved block
 * entity, or the submitted render poses. JUnit makes a new instance for each test method, so every
 * test starts from a fresh game. In that game the constructor has already hung one board under a
 * ceiling block. `slots()` reads the server's saved board and also asserts that the client's copy
 * matches, so every slot check is a sync check as well.
 */
package com.norsalin;

import static org.junit.jupiter.api.Assertions.*;

import com.norsalin.block.NorsaLinBlock;
import com.norsalin.network.OpenNorsaLinPayload;
import com.norsalin.network.SetTradeSlotPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.SubmitNodeCollector.Submitted;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

final class TradeBoardTest {
    /**
     * The constructor's "place 0 5 0 down north" puts the board one block below the clicked
     * ceiling block, which gives this position.
     */
    private static final BlockPos BOARD = new BlockPos(0, 4, 0);

    private final Main game = new Main();

    TradeBoardTest() {
        run("block 0 5 0", "place 0 5 0 down north");
    }

    // Does each player action; what the last one printed.
    private String run(String... lines) {
        // Starts empty, so calling with no commands returns ""; output from every command but the
        // last is dropped.
        String printed = "";
        for (String line : lines) {
            printed = game.run(line);
        }
        return printed;
    }

    // The server's board as saved, checked against the client's copy.
    private String slots() {
        String server = game.level.getBlockEntity(BOARD).saveWithoutMetadata(null).toString();
        // Comparing the string forms makes the check fail whenever the client has not received the
        // server's latest board data.
        assertEquals(server, game.clientLevel.getBlockEntity(BOARD).saveWithoutMetadata(null).toString());
        return server;
    }

    private static void send(BlockPos pos, int slot, String itemId, int count) {
        // Tests read `slots()` right after this call, so they rely on the harness handling the
        // payload on the server before `send` returns.
        ClientPlayNetworking.send(new SetTradeSlotPayload(pos, slot, itemId, count));
    }

    @Test
    void loadingTheModRegistersTheBoardItsPayloadsAndItsRenderer() {
        Identifier id = Identifier.parse("norsalin:trade_board");
        assertInstanceOf(NorsaLinBlock.class, BuiltInRegistries.BLOCK.getValue(id));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(id));
        assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id)));
        assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(SetTradeSlotPayload.TYPE));
        assertTrue(ClientPlayNetworking.RECEIVERS.containsKey(OpenNorsaLinPayload.TYPE));
    }

    @Test
    void aBoardHangsUnderACeilingFacingThePlayerWithItsSpaceFree() {
        // Placing against a side face is refused even with ceiling blocks around.
        assertEquals("refused", run("block 4 5 0", "block 5 6 0", "block 4 3 1", "place 4 5 0 east east"));
        // Clicking the underside while facing east is also refused in this setup.
        assertEquals("refused", run("place 4 5 0 down east"));
        // The board faces the opposite of the player's facing: "north" gives SOUTH.
        assertEquals("board at BlockPos[x=4, y=4, z=0] facing SOUTH", run("place 4 5 0 down north"));
    }

    @Test
    void usingABoardOpensItsScreenFromTheServerOnly() {
        // Using the board on the client still answers SUCCESS, but the next assertion shows it
        // opens no screen there.
        assertEquals(InteractionResult.SUCCESS, game.clientLevel.getBlockState(BOARD).useWithoutItem(game.clientLevel, game.player, new BlockHitResult(Direction.DOWN, BOARD)));
        assertNull(game.minecraft.gui.getScreen());
        assertTrue(run("use 0 4 0").startsWith("SUCCESS\nTrade Board\nCatalog\nSelected slot: 1"));
    }

    @Test
    void aCatalogRowSetsTheSelectedSlotAndTheCatalogSearchesAndPages() {
        // "click OUT 1" selects an output slot; the catalog search matches the display name "trade
        // board".
        assertTrue(run("use 0 4 0", "click OUT 1", "type count 7", "type search trade board").contains("\n[Trade Board]\n[IN 2]"));
        // Searching by a partial id also matches; here "minecraft:iron_s" finds the iron sword.
        assertTrue(run("type search minecraft:iron_s").contains("\n[item.minecraft.iron_sword]\n[IN 2]"));
        assertTrue(run("click item.minecraft.iron_sword").contains("[> item.minecraf... x7]"));
        // The test expects OUT 1 to map to saved slot_3, holding the typed count of 7.
        assertEquals("{slot_3={id=minecraft:iron_sword, count=7}}", slots());
        // With an empty search the catalog has two pages, and on the last page ">" is drawn
        // inactive in parentheses.
        assertTrue(run("type search ", "click >").contains("(>)\n2/2"));
        assertTrue(run("click <").contains("(<)\n[>]\n1/2"));
    }

    @Test
    void applyChangesAFilledSlotsCountAndClearEmptiesIt() {
        ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload> server =
                ServerPlayNetworking.RECEIVERS.put(SetTradeSlotPayload.TYPE, (payload, context) -> fail("sent " + payload));
        run("use 0 4 0", "click Apply");
        ServerPlayNetworking.RECEIVERS.put(SetTradeSlotPayload.TYPE, server);
        // A non-numeric count leaves the shown count at 1.
        assertTrue(run("type count ab", "click item.minecraft.apple").contains("[Count: 1]"));
        run("type count 9", "click Apply");
        assertEquals("{slot_0={id=minecraft:apple, count=9}}", slots());
        run("type count 0", "click Apply");
        // A count of 0 is stored as 1, not as an empty slot.
        assertEquals("{slot_0={id=minecraft:apple, count=1}}", slots());
        run("click Clear");
        assertEquals("{}", slots());
    }

    @Test
    void theServerKeepsOnlyValidEditsFromNearbyPlayers() {
        // Each of these edits is expected to be ignored: slot 6 is out of range, the id is
        // malformed, the item is unknown, or the position holds no board.
        send(BOARD, 6, "minecraft:apple", 1);
        send(BOARD, 0, "Not An Id", 1);
        send(BOARD, 0, "minecraft:unknown", 1);
        send(BOARD.above(), 0, "minecraft:apple", 1);
        // At y 13 the player is too far away for the edit to count; at y 12 edits are accepted.
        run("move 0 13 0");
        send(BOARD, 0, "minecraft:apple", 1);
        assertEquals("{}", slots());
        run("move 0 12 0");
        for (int slot = 0; slot < 3; slot++) {
            send(BOARD, slot, "minecraft:apple", 150);
        }
        send(BOARD, 1, "minecraft:apple", 0);
        send(BOARD, 2, "minecraft:air", 5);
        // A count of 150 is capped at 99, and a count of 0 or air clears slots 1 and 2.
        assertEquals("{slot_0={id=minecraft:apple, count=99}}", slots());
    }

    @Test
    void aSavedBoardLoadsAsItWasIntoANewBlockEntityOrOverAnOldOne() {
        send(BOARD, 1, "minecraft:apple", 3);
        assertEquals("reloaded: {slot_1={id=minecraft:apple, count=3}}", run("reload 0 4 0"));
        BlockEntity board = game.level.getBlockEntity(BOARD);
        CompoundTag tag = board.saveWithoutMetadata(null);
        send(BOARD, 0, "minecraft:bread", 1);
        // Loading the old tag over a board that now has bread in slot 0 must drop that slot, so
        // the save matches the tag again.
        board.loadWithComponents(tag, null);
        assertEquals(tag.toString(), board.saveWithoutMetadata(null).toString());
    }

    @Test
    void theRendererDrawsEachFilledSlotAndTurnsWithTheBoard() {
        BlockPos east = new BlockPos(0, 4, 5);
        // Going by the placement rule above, this adds a board facing EAST at z 5 and re-places
        // the first one facing NORTH.
        run("block 0 5 5", "place 0 5 5 down west", "place 0 5 0 down south");
        for (BlockPos pos : List.of(BOARD, east)) {
            send(pos, 0, "minecraft:iron_sword", 2);
            send(pos, 4, "minecraft:oak_door", 3);
            send(pos, 2, "norsalin:trade_board", 1);
        }
        List<Submitted> north = game.render(BOARD).submitted;
        // The expected order is slots 0, 4 and 2, as sent. Each item is followed by its count
        // label, and only the block item uses FIXED.
        assertEquals("[item.minecraft.iron_sword NONE, x2, item.minecraft.oak_door NONE, x3, Trade Board FIXED, x1]", north.stream().map(Submitted::what).toList().toString());
        // Removing the door's 0.42 scale leaves the base frame that the other two item poses are
        // compared against.
        Matrix3f door = new Matrix3f(north.get(2).pose()).scale(1 / 0.42F);
        assertTrue(new Matrix3f(door).rotateZ((float) Math.toRadians(-32.0)).scale(0.40F).equals(new Matrix3f(north.get(0).pose()), 1.0E-5F));
        assertTrue(door.scale(0.38F).equals(new Matrix3f(north.get(4).pose()), 1.0E-5F));
        Matrix4f yaw = new Matrix4f().translate(0.5F, 0.0F, 0.5F).rotateY((float) Math.toRadians(270.0)).translate(-0.5F, 0.0F, -0.5F);
        List<Submitted> turned = game.render(east).submitted;
        for (int i = 0; i < north.size(); i++) {
            // JOML's `mul(right, dest)` writes into `dest` and leaves `yaw` unchanged. A 270° turn
            // about the block centre maps each pose of the north board onto the east one.
            assertTrue(yaw.mul(north.get(i).pose(), new Matrix4f()).equals(turned.get(i).pose(), 1.0E-5F));
        }
    }
}
