// Stand-in for the game's start: loads the mod as Fabric Loader does, then one player action a line.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Vector3f;

public final class Main {
    private static final String[] ITEMS = {
        "apple", "bow", "bread", "coal", "diamond", "diamond_pickaxe", "emerald", "gold_ingot", "iron_ingot", "iron_sword", "oak_door", "oak_sign"
    };
    private static final Block STONE = Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("stone"), new Block(BlockBehaviour.Properties.of()));

    public final Level clientLevel = new Level(null);
    /**
     * The server level pushes each change straight into the client level, with no connection
     * between them as in the game.
     */
    public final Level level = new Level(clientLevel);
    public final ServerPlayer player = new ServerPlayer(level);
    public final Minecraft minecraft = new Minecraft(clientLevel, player);

    static {
        Registry.register(BuiltInRegistries.ITEM, Identifier.parse("stone"), new BlockItem(STONE, new Item.Properties()));
        for (String id : ITEMS) {
            Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id), new Item(new Item.Properties()));
        }
        // A missing main or client list makes this throw, while Fabric Loader treats it as empty.
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        try {
            // Each entry is taken as a class name with a public no-argument constructor; Fabric
            // Loader also accepts object entries and field or method references.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Reads commands from standard input and prints each result, while Minecraft's Main parses
     * launch options and starts the game.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("> " + line);
            try {
                System.out.println(game.run(line.strip()));
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    public String run(String line) {
        String[] words = line.split(" ", 3);
        String text = words.length > 2 ? words[2] : "";
        String[] rest = text.toUpperCase(Locale.ROOT).split(" ");
        BlockPos pos = words[0].matches("click|type") ? null : new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(rest[0]), Integer.parseInt(rest[1]));
        switch (words[0]) {
            case "block" -> level.setBlock(pos, STONE.defaultBlockState(), 3);
            case "move" -> player.setPos(pos.getX(), pos.getY(), pos.getZ());
            case "place" -> {
                BlockPlaceContext context = new BlockPlaceContext(level, new BlockHitResult(Direction.valueOf(rest[2]), pos), Direction.valueOf(rest[3]));
                BlockItem board = (BlockItem) BuiltInRegistries.ITEM.getValue(Identifier.parse("norsalin:trade_board"));
                return board.place(context) != InteractionResult.SUCCESS ? "refused" : "board at " + context.getClickedPos() + " facing "
                        + level.getBlockState(context.getClickedPos()).getValue(BlockStateProperties.HORIZONTAL_FACING);
            }
            case "use" -> {
                return level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Direction.DOWN, pos)) + "\n" + screen();
            }
            case "click" -> ((Button) widget(line.substring(6))).onPress();
            case "type" -> ((EditBox) widget(words[1])).setValue(text);
            case "render" -> {
                DecimalFormat format = new DecimalFormat("0.###");
                return render(pos).submitted.stream()
                        .map(node -> node.what() + " at " + node.pose().getTranslation(new Vector3f()).toString(format)).collect(Collectors.joining("\n"));
            }
            case "reload" -> {
                BlockEntity reloaded = ((BaseEntityBlock) level.getBlockState(pos).block()).newBlockEntity(pos, level.getBlockState(pos));
                reloaded.loadWithComponents(level.getBlockEntity(pos).saveWithoutMetadata(null), null);
                return "reloaded: " + reloaded.saveWithoutMetadata(null);
            }
            default -> throw new IllegalArgumentException(line);
        }
        return pos == null ? screen() : "done";
    }

    // The open screen's last visible widget whose label starts with the text.
    public AbstractWidget widget(String label) {
        List<AbstractWidget> widgets = minecraft.gui.getScreen().children();
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).visible && widgets.get(i).getMessage().getString().regionMatches(true, 0, label, 0, label.length())) {
                return widgets.get(i);
            }
        }
        throw new IllegalArgumentException(label);
    }

    // What the open screen draws after a tick.
    public String screen() {
        Screen screen = minecraft.gui.getScreen();
        screen.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        return String.join("\n", graphics.drawn.values());
    }

    // What the renderer registered for the client's block entity there submits.
    public SubmitNodeCollector render(BlockPos pos) {
        BlockEntity blockEntity = clientLevel.getBlockEntity(pos);
        BlockEntityRenderer<BlockEntity, BlockEntityRenderState> renderer = BlockEntityRenderers.PROVIDERS.get(blockEntity.getType())
                .create(new BlockEntityRendererProvider.Context(new ItemModelResolver(), minecraft.font));
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, 0.0F, null, null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector;
    }
}
