// Stand-in for Minecraft's Block: a block type: states, tags, item, drops.
package net.minecraft.world.level.block;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
        return MapCodec.of(json -> factory.apply(BlockBehaviour.Properties.of()));
    }

    protected MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }

    public final BlockState defaultBlockState() { return defaultBlockState; }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext ctx) { return defaultBlockState(); }

    @Override
    public Item asItem() { return Item.BY_BLOCK.get(this); }

    /**
     * Only LOGS and LEAVES are known, matched by id suffix; any other tag is false, unlike
     * Minecraft's tag data.
     */
    public boolean isTagged(TagKey<?> tag) {
        String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
        return tag.equals(BlockTags.LOGS) ? id.endsWith("_log") : tag.equals(BlockTags.LEAVES) && id.endsWith("_leaves");
    }

    public String getDescriptionId() { return "block." + String.valueOf(BuiltInRegistries.BLOCK.getKey(this)).replace(':', '.'); }

    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }

    // Drops what the block's loot table (data/<ns>/loot_table/blocks/<id>.json) names: per pool, rolls times one of its item entries.
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        // Reads only rolls and plain item entries, picked evenly; weights, conditions, functions
        // and the tool are ignored, unlike Minecraft's loot tables.
        if (level.isClientSide || !state.getBlock().hasLootTable()) return;
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        var table = ResourceManager.classpath("data").getResource(id.withPath("loot_table/blocks/" + id.getPath() + ".json"));
        if (table.isEmpty()) return;
        try (Reader reader = table.get().openAsReader()) {
            for (JsonElement pool : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools")) {
                JsonArray entries = pool.getAsJsonObject().getAsJsonArray("entries");
                for (int i = pool.getAsJsonObject().get("rolls").getAsInt(); i > 0; i--) {
                    JsonObject entry = entries.get(level.random.nextInt(entries.size())).getAsJsonObject();
                    if (entry.get("type").getAsString().equals("minecraft:item"))
                        popResource(level, pos, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()))));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Starting one below with face UP puts the item at the block's bottom centre (y = Y - 1 +
        // 0.375 + 0.625 = Y), jittered only in x and z, unlike Minecraft's offset on all three
        // axes.
        popResourceFromFace(level, pos.below(), Direction.UP, stack);
    }

    public static void popResourceFromFace(Level level, BlockPos pos, Direction face, ItemStack stack) {
        // No doBlockDrops game rule check and no initial motion here, unlike Minecraft.
        if (level.isClientSide || stack.isEmpty()) return;
        double j = level.random.nextDouble() * 0.5 - 0.25;
        double x = pos.getX() + 0.5 + (face.getStepX() == 0 ? j : face.getStepX() * 0.625);
        double z = pos.getZ() + 0.5 + (face.getStepZ() == 0 ? j : face.getStepZ() * 0.625);
        ItemEntity item = new ItemEntity(level, x, pos.getY() + 0.375 + face.getStepY() * 0.625, z, stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
    }
}
