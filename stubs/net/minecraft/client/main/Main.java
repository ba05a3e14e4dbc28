// Stand-in for the game's start: loads the mod as Fabric Loader does, then does one player action a line from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Comparator;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

import org.joml.Vector3f;

public final class Main {
    private static final String[] ITEMS = {
        "apple", "bow", "bread", "coal", "diamond", "diamond_pickaxe", "emerald", "gold_ingot", "iron_ingot", "iron_sword", "oak_door", "oak_sign"
    };
    private static final Block STONE = Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("stone"), new Block(BlockBehaviour.Properties.of()));

    public final Level clientLevel = new Level(null);
    public final Level level = new Level(clientLevel);
    public final ServerPlayer player = new ServerPlayer(level);
    public final Minecraft minecraft = new Minecraft(clientLevel, player);

    static {
        Registry.register(BuiltInRegistries.ITEM, Identifier.parse("stone"), new BlockItem(STONE, new Item.Properties()));
        for (String id : ITEMS) {
            Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id), new Item(new Item.Properties()));
        }
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
    }

    public Main() {
        player.setPos(0.5, 2.0, 2.5);
    }

    private static Object create(JsonElement className) {
        try {
            return Class.forName(className.getAsString()).getConstructor().newInstance();
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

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
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).strip();
        BlockPos pos = words.length > 3 ? new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null;
        switch (words[0]) {
            case "block" -> level.setBlock(pos, STONE.defaultBlockState(), 3);
            case "move" -> player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "place" -> {
                BlockPlaceContext context = new BlockPlaceContext(level, new BlockHitResult(direction(words[4]), pos), direction(words[5]));
                BlockItem board = (BlockItem) BuiltInRegistries.ITEM.getValue(Identifier.parse("norsalin:trade_board"));
                if (board.place(context) != InteractionResult.SUCCESS) {
                    return "refused";
                }
                BlockState state = level.getBlockState(context.getClickedPos());
                return "board at " + context.getClickedPos() + " facing " + state.getValue(BlockStateProperties.HORIZONTAL_FACING);
            }
            case "use" -> {
                return level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Direction.DOWN, pos)) + "\n" + screen();
            }
            case "click" -> ((Button) widget(rest)).onPress();
            case "type" -> ((EditBox) widget(words[1])).setValue(rest.substring(words[1].length()).strip());
            case "render" -> {
                return render(pos).submitted.stream().map(node -> node.what() + " at " + node.pose().getTranslation(new Vector3f()).toString(new DecimalFormat("0.###")))
                        .collect(Collectors.joining("\n"));
            }
            case "reload" -> {
                BlockState state = level.getBlockState(pos);
                BlockEntity reloaded = ((BaseEntityBlock) state.getBlock()).newBlockEntity(pos, state);
                reloaded.loadWithComponents(level.getBlockEntity(pos).saveWithoutMetadata(null), null);
                return "reloaded: " + reloaded.saveWithoutMetadata(null);
            }
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
        return words[0].equals("click") || words[0].equals("type") ? screen() : "done";
    }

    private static Direction direction(String name) {
        return Direction.valueOf(name.toUpperCase(Locale.ROOT));
    }

    // The open screen's visible widget labelled with the text, or else the first whose label starts with it.
    public AbstractWidget widget(String label) {
        AbstractWidget found = null;
        for (AbstractWidget widget : minecraft.gui.getScreen().children()) {
            String text = widget.getMessage().getString();
            if (widget.visible && text.regionMatches(true, 0, label, 0, label.length()) && (found == null || text.length() == label.length())) {
                found = widget;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no widget labelled " + label);
        }
        return found;
    }

    // What the open screen draws after a tick, top to bottom and left to right.
    public String screen() {
        Screen screen = minecraft.gui.getScreen();
        screen.tick();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        return graphics.drawn.stream()
                .sorted(Comparator.comparingInt(GuiGraphicsExtractor.Drawn::y).thenComparingInt(GuiGraphicsExtractor.Drawn::x))
                .map(GuiGraphicsExtractor.Drawn::text).collect(Collectors.joining("\n"));
    }

    // What the renderer registered for the client's block entity there submits.
    @SuppressWarnings("unchecked")
    public SubmitNodeCollector render(BlockPos pos) {
        BlockEntity blockEntity = clientLevel.getBlockEntity(pos);
        BlockEntityRenderer<BlockEntity, BlockEntityRenderState> renderer =
                ((BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState>) BlockEntityRenderers.PROVIDERS.get(blockEntity.getType()))
                        .create(new BlockEntityRendererProvider.Context(new ItemModelResolver(), minecraft.font));
        BlockEntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, 0.0F, null, null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector;
    }
}
