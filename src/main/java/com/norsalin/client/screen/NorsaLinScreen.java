/*
 * Client screen for editing a trade board. The player picks one of the board's IN/OUT slots,
 * searches a sorted catalog of every registered item except air, and clicks an item to send the
 * slot, item id and count to the server as a SetTradeSlotPayload. The screen never writes the
 * block entity itself. Slot labels and the count box read the client-side block entity, and labels
 * are rebuilt every tick. init builds the layout and widgets, then calls selectSlot and
 * refreshCatalog. selectedSlot and page are shared by the button callbacks, refreshCatalog and
 * rendering.
 */
package com.norsalin.client.screen;

import com.norsalin.block.NorsaLinBlockEntity;
import com.norsalin.network.SetTradeSlotPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** 直接编辑1-99的目的售卖列表 */
public final class NorsaLinScreen extends Screen {
    /**
     * Number of catalog buttons, which is also the page size used in all paging math.
     */
    private static final int CATALOG_ROWS = 8;

    private final BlockPos boardPos;
    private final List<Item> allItems = new ArrayList<>();
    private final List<Item> filteredItems = new ArrayList<>();
    private final Button[] catalogButtons = new Button[CATALOG_ROWS];
    /**
     * Indexed by board slot: row r uses index r for its input button and OUTPUT_OFFSET + r for its
     * output button.
     */
    private final Button[] slotButtons = new Button[NorsaLinBlockEntity.SLOT_COUNT];

    private EditBox searchBox;
    private EditBox countBox;
    private Button previousPageButton;
    private Button nextPageButton;
    private Button clearButton;
    private Button applyCountButton;

    /**
     * Slot that catalog clicks, the count button and the clear button act on; starts at the first
     * input slot.
     */
    private int selectedSlot = 0;
    /**
     * Zero-based catalog page; refreshCatalog pulls it back when a filter leaves fewer pages.
     */
    private int page = 0;
    private int left;
    private int top;
    private int catalogX;
    private int catalogY;
    private int controlsY;

    public NorsaLinScreen(BlockPos boardPos) {
        super(Component.translatable("screen.norsalin.title"));
        this.boardPos = boardPos;
    }

    @Override
    protected void init() {
        super.init();
        // Content size is clamped, e.g. window width 400 gives 376, 1000 gives 610, and 200 still
        // gives 300, wider than the window.
        int contentWidth = Math.min(610, Math.max(300, this.width - 24));
        int contentHeight = Math.min(300, Math.max(230, this.height - 24));
        this.left = (this.width - contentWidth) / 2;
        this.top = (this.height - contentHeight) / 2;

        // init can run more than once, so both lists are rebuilt instead of appended to.
        allItems.clear();
        filteredItems.clear();
        for (Item item : BuiltInRegistries.ITEM) {
            if (item != Items.AIR) {
                allItems.add(item);
            }
        }
        // Sorts by lowercase display name in the client's language, building a throwaway stack for
        // every comparison.
        allItems.sort(Comparator.comparing(item -> new ItemStack(item).getHoverName().getString().toLowerCase(Locale.ROOT)));

        int slotStartX = this.left + 10;
        int slotStartY = this.top + 38;
        // For example, content width 610 gives min(112, 280/2 + 58) = 112, and width 300 gives
        // -30/2 + 58 = 43.
        int slotButtonWidth = Math.min(112, (contentWidth - 330) / 2 + 58);
        int rowSpacing = 25;
        int outputX = slotStartX + slotButtonWidth + 10;
        for (int row = 0; row < NorsaLinBlockEntity.ROWS; row++) {
            int y = slotStartY + row * rowSpacing;
            // Copies into per-iteration locals so each lambda selects its own slot rather than the
            // loop's final value.
            int inputSlot = row;
            int outputSlot = NorsaLinBlockEntity.OUTPUT_OFFSET + row;
            this.slotButtons[inputSlot] = addRenderableWidget(Button.builder(Component.literal("IN " + (row + 1)), button -> selectSlot(inputSlot))
                    .bounds(slotStartX, y, slotButtonWidth, 20).build());
            this.slotButtons[outputSlot] = addRenderableWidget(Button.builder(Component.literal("OUT " + (row + 1)), button -> selectSlot(outputSlot))
                    .bounds(outputX, y, slotButtonWidth, 20).build());
        }

        // Count and clear controls sit 4 px below the last slot row.
        this.controlsY = slotStartY + NorsaLinBlockEntity.ROWS * rowSpacing + 4;
        this.countBox = new EditBox(this.font, slotStartX, this.controlsY, 48, 20, Component.translatable("screen.norsalin.count"));
        // Two characters fit the 1-99 range, but readCount still clamps and handles non-numeric
        // text.
        this.countBox.setMaxLength(2);
        this.countBox.setValue("1");
        addRenderableWidget(this.countBox);
        this.applyCountButton = addRenderableWidget(Button.builder(Component.translatable("screen.norsalin.apply_count"), button -> applyCountToSelected())
                .bounds(slotStartX + 54, this.controlsY, slotButtonWidth - 54, 20).build());
        this.clearButton = addRenderableWidget(Button.builder(Component.translatable("screen.norsalin.clear"), button -> clearSelectedSlot())
                .bounds(outputX, this.controlsY, slotButtonWidth, 20).build());

        // Catalog starts at least 248 px in; content width 610 puts it at left + 310.
        this.catalogX = this.left + Math.max(248, contentWidth - 300);
        this.catalogY = this.top + 62;
        // Width 610 gives 610 - 310 - 10 = 290; the 230 floor can push the catalog past the
        // content edge.
        int catalogWidth = Math.max(230, this.left + contentWidth - this.catalogX - 10);
        this.searchBox = new EditBox(this.font, this.catalogX, this.top + 34, catalogWidth, 20, Component.translatable("screen.norsalin.search"));
        this.searchBox.setMaxLength(80);
        // Every edit to the search text returns to the first page before filtering again.
        this.searchBox.setResponder(value -> {
            this.page = 0;
            refreshCatalog();
        });
        addRenderableWidget(this.searchBox);
        for (int i = 0; i < CATALOG_ROWS; i++) {
            // rowIndex is a position on the current page; the item is looked up only when the
            // button is clicked.
            int rowIndex = i;
            this.catalogButtons[i] = addRenderableWidget(Button.builder(Component.empty(), button -> chooseCatalogRow(rowIndex))
                    .bounds(this.catalogX, this.catalogY + i * 24, catalogWidth, 20).build());
        }
        int paginationY = this.catalogY + CATALOG_ROWS * 24 + 2;
        this.previousPageButton = addRenderableWidget(Button.builder(Component.literal("<"), button -> {
            if (this.page > 0) {
                this.page--;
                refreshCatalog();
            }
        }).bounds(this.catalogX, paginationY, 36, 20).build());
        this.nextPageButton = addRenderableWidget(Button.builder(Component.literal(">"), button -> {
            // Advances only if at least one item lies beyond the current page.
            if ((this.page + 1) * CATALOG_ROWS < this.filteredItems.size()) {
                this.page++;
                refreshCatalog();
            }
        }).bounds(this.catalogX + catalogWidth - 36, paginationY, 36, 20).build());

        // Runs last because selectSlot writes the count box and refreshCatalog needs the search
        // box and paging buttons.
        selectSlot(0);
        refreshCatalog();
    }

    private void selectSlot(int slot) {
        this.selectedSlot = slot;
        updateSlotButtonLabels();
        ItemStack stack = getBoardStack(slot);
        // Shows the slot's current count so Apply edits it, or 1 for an empty slot.
        this.countBox.setValue(stack.isEmpty() ? "1" : Integer.toString(stack.getCount()));
    }

    private void refreshCatalog() {
        // Skips work when called before init has created the search box.
        if (this.searchBox == null) {
            return;
        }
        String query = this.searchBox.getValue().strip().toLowerCase(Locale.ROOT);
        this.filteredItems.clear();
        for (Item item : this.allItems) {
            ItemStack stack = new ItemStack(item);
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            String translatedName = stack.getHoverName().getString().toLowerCase(Locale.ROOT);
            String registryName = id == null ? "" : id.toString().toLowerCase(Locale.ROOT);
            // A blank query keeps every item; otherwise a substring of the lowercase name or
            // registry id matches, e.g. "stone" matches "minecraft:cobblestone".
            if (query.isEmpty() || translatedName.contains(query) || registryName.contains(query)) {
                this.filteredItems.add(item);
            }
        }

        // Example: 17 items gives (17 - 1) / 8 = 2, so pages 0-2 exist; an empty list still allows
        // page 0.
        int maxPage = this.filteredItems.isEmpty() ? 0 : (this.filteredItems.size() - 1) / CATALOG_ROWS;
        if (this.page > maxPage) {
            this.page = maxPage;
        }
        for (int i = 0; i < CATALOG_ROWS; i++) {
            int index = this.page * CATALOG_ROWS + i;
            Button button = this.catalogButtons[i];
            if (index < this.filteredItems.size()) {
                Item item = this.filteredItems.get(index);
                button.setMessage(new ItemStack(item).getHoverName());
                button.active = true;
                button.visible = true;
            } else {
                button.setMessage(Component.empty());
                button.active = false;
                button.visible = false;
            }
        }
        this.previousPageButton.active = this.page > 0;
        this.nextPageButton.active = (this.page + 1) * CATALOG_ROWS < this.filteredItems.size();
    }

    private void chooseCatalogRow(int rowIndex) {
        int index = this.page * CATALOG_ROWS + rowIndex;
        // Guards against clicks landing on a row with no item under the current filter and page.
        if (index < 0 || index >= this.filteredItems.size()) {
            return;
        }
        Item item = this.filteredItems.get(index);
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        if (id == null) {
            return;
        }
        // Sends the choice only; the slot label changes when the client-side block entity does.
        ClientPlayNetworking.send(new SetTradeSlotPayload(this.boardPos, this.selectedSlot, id.toString(), readCount()));
    }

    private void applyCountToSelected() {
        ItemStack stack = getBoardStack(this.selectedSlot);
        // The count is applied only to an already-filled slot, since it reuses that stack's item
        // id.
        if (stack.isEmpty()) {
            return;
        }
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id != null) {
            ClientPlayNetworking.send(new SetTradeSlotPayload(this.boardPos, this.selectedSlot, id.toString(), readCount()));
        }
    }

    private void clearSelectedSlot() {
        // Clearing is encoded as air with count 0; the server clears the slot on either condition.
        ClientPlayNetworking.send(new SetTradeSlotPayload(this.boardPos, this.selectedSlot, "minecraft:air", 0));
    }

    /**
     * Returns a value in 1-99, e.g. "0" gives 1. Unparsable text such as "" or "-" is reset to "1"
     * in the box.
     */
    private int readCount() {
        try {
            int value = Integer.parseInt(this.countBox.getValue());
            return Math.max(1, Math.min(99, value));
        } catch (NumberFormatException ignored) {
            this.countBox.setValue("1");
            return 1;
        }
    }

    /**
     * Reads the client-side board; returns an empty stack with no level or when the position holds
     * no board.
     */
    private ItemStack getBoardStack(int slot) {
        if (this.minecraft == null || this.minecraft.level == null) {
            return ItemStack.EMPTY;
        }
        if (this.minecraft.level.getBlockEntity(this.boardPos) instanceof NorsaLinBlockEntity board) {
            return board.getTradeStack(slot);
        }
        return ItemStack.EMPTY;
    }

    private void updateSlotButtonLabels() {
        for (int row = 0; row < NorsaLinBlockEntity.ROWS; row++) {
            int inputSlot = row;
            int outputSlot = NorsaLinBlockEntity.OUTPUT_OFFSET + row;
            this.slotButtons[inputSlot].setMessage(slotLabel(inputSlot, "IN " + (row + 1)));
            this.slotButtons[outputSlot].setMessage(slotLabel(outputSlot, "OUT " + (row + 1)));
        }
    }

    private Component slotLabel(int slot, String fallback) {
        ItemStack stack = getBoardStack(slot);
        // "> " marks the selected slot because the buttons have no other selection state.
        String marker = slot == this.selectedSlot ? "> " : "";
        if (stack.isEmpty()) {
            return Component.literal(marker + fallback);
        }
        String name = stack.getHoverName().getString();
        // Names over 13 characters are cut to 13 plus "...", so "Enchanted Golden Apple" becomes
        // "Enchanted Gol...".
        if (name.length() > 13) {
            name = name.substring(0, 13) + "...";
        }
        return Component.literal(marker + name + " x" + stack.getCount());
    }

    @Override
    public void tick() {
        super.tick();
        // Rebuilt every tick so labels follow changes to the client-side board, such as the result
        // of a sent edit.
        updateSlotButtonLabels();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(this.font, this.title, this.width / 2, this.top + 10, 0xFFFFFFFF);
        // Shown as slot + 1, so an output slot displays as OUTPUT_OFFSET + row + 1 rather than its
        // row number.
        graphics.text(this.font, Component.translatable("screen.norsalin.selected", this.selectedSlot + 1), this.left + 10, this.top + 25, 0xFFFFFFFF, false);
        graphics.text(this.font, Component.translatable("screen.norsalin.catalog"), this.catalogX, this.top + 22, 0xFFFFFFFF, false);
        graphics.text(this.font, Component.translatable("screen.norsalin.count"), this.left + 10, this.controlsY - 11, 0xFFFFFFFF, false);

        // Draws each item icon over the left edge of its catalog button, using the same page index
        // math as refreshCatalog.
        for (int i = 0; i < CATALOG_ROWS; i++) {
            int index = this.page * CATALOG_ROWS + i;
            if (index < this.filteredItems.size()) {
                ItemStack stack = new ItemStack(this.filteredItems.get(index));
                graphics.item(stack, this.catalogX + 1, this.catalogY + i * 24 + 2);
            }
        }

        // At least one page, so an empty search shows "1/1".
        int pageCount = this.filteredItems.isEmpty() ? 1 : ((this.filteredItems.size() - 1) / CATALOG_ROWS) + 1;
        String pageText = (this.page + 1) + "/" + pageCount;
        graphics.centeredText(this.font, pageText, this.catalogX + 150, this.catalogY + CATALOG_ROWS * 24 + 8, 0xFFBFBFBF);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
