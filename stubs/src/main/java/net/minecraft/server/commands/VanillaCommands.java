// Stand-in for Minecraft's vanilla commands: gamerule, tp, summon, kill, setblock, fill, time set, effect give and give, in the forms the mod's tours type.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

import static net.minecraft.commands.Commands.argument;
import static net.minecraft.commands.Commands.literal;

public final class VanillaCommands {
    private static final ArgumentType<String[]> WORD = tokens(1), XYZ = tokens(3), ROTATION = tokens(2);

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        Predicate<CommandSourceStack> op = s -> s.hasPermission(2);
        // Only boolean rules can be set here, and a value is required; Minecraft's gamerule also
        // sets integer rules and, with no value, reports the current one.
        var gamerule = literal("gamerule").requires(op);
        for (String rule : new GameRules().names())
            gamerule.then(literal(rule).then(argument("value", WORD).executes(c -> gamerule(c, rule))));
        d.register(gamerule);
        // Only the literal target @s is accepted, where Minecraft's tp takes any entity selector
        // or player name as its target.
        d.register(literal("tp").requires(op).then(literal("@s").then(argument("location", XYZ).executes(c -> tp(c, false))
                .then(argument("rotation", ROTATION).executes(c -> tp(c, true))))));
        // The position is required and no entity data may follow, unlike Minecraft's summon, where
        // both are optional.
        d.register(literal("summon").requires(op).then(argument("entity", WORD).then(argument("pos", XYZ).executes(VanillaCommands::summon))));
        // Only this exact selector string matches; Minecraft parses entity selectors in general.
        d.register(literal("kill").requires(op).then(literal("@e[type=!player]").executes(VanillaCommands::kill)));
        // No destroy, keep or replace mode may follow the block, unlike Minecraft's setblock.
        d.register(literal("setblock").requires(op).then(argument("pos", XYZ).then(argument("block", WORD).executes(VanillaCommands::setblock))));
        // No mode may follow the block; Minecraft's fill also takes replace, destroy, hollow, keep
        // and outline.
        d.register(literal("fill").requires(op).then(argument("from", XYZ).then(argument("to", XYZ)
                .then(argument("block", WORD).executes(VanillaCommands::fill)))));
        // Only a plain tick count is accepted; Minecraft's time set also takes day, noon, night,
        // midnight and values with d, s or t units.
        d.register(literal("time").requires(op).then(literal("set").then(argument("time", WORD).executes(VanillaCommands::timeSet))));
        // Seconds and amplifier are both required here; in Minecraft they are optional, with a
        // hideParticles flag allowed after them.
        d.register(literal("effect").requires(op).then(literal("give").then(literal("@s").then(argument("effect", WORD)
                .then(argument("seconds", WORD).then(argument("amplifier", WORD).executes(VanillaCommands::effect)))))));
        // Always gives exactly one item; Minecraft's give takes any player target and an optional
        // count.
        d.register(literal("give").requires(op).then(literal("@s").then(argument("item", WORD).executes(VanillaCommands::give))));
    }

    // n space-separated words; fewer leave the reader where it was, so the command does not match.
    private static ArgumentType<String[]> tokens(int n) {
        return reader -> {
            String[] words = Arrays.copyOf(reader.getRemaining().split(" ", n + 1), n);
            if (words[n - 1] == null || words[n - 1].isEmpty()) return new String[0];
            reader.setCursor(reader.getCursor() + String.join(" ", words).length());
            return words;
        };
    }

    private static String word(CommandContext<CommandSourceStack> c, String name) { return c.getArgument(name, String[].class)[0]; }

    private static int gamerule(CommandContext<CommandSourceStack> c, String rule) throws CommandSyntaxException {
        String value = word(c, "value");
        if (!value.equals("true") && !value.equals("false")) throw error("Invalid boolean, expected true or false but found '" + value + "'");
        c.getSource().getServer().getGameRules().set(rule, Boolean.parseBoolean(value));
        c.getSource().sendSuccess(() -> Component.literal("Gamerule " + rule + " is now set to: " + value), true);
        return 1;
    }

    private static int tp(CommandContext<CommandSourceStack> c, boolean rotated) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        Vec3 to = position(p, c, "location", true);
        String[] rot = rotated ? c.getArgument("rotation", String[].class) : new String[] {"~", "~"};
        float yaw = (float) coordinate(rot[0], p.getYRot(), false), pitch = Mth.clamp((float) coordinate(rot[1], p.getXRot(), false), -90F, 90F);
        p.teleportTo(p.serverLevel(), to.x, to.y, to.z, yaw, pitch);
        p.setDeltaMovement(p.getDeltaMovement().multiply(1, 0, 1));
        c.getSource().sendSuccess(() -> Component.literal("Teleported " + p.getGameProfile().getName() + " to " + to.x + ", " + to.y + ", " + to.z), true);
        return 1;
    }

    private static int summon(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        String id = word(c, "entity");
        EntityType<?> type = lookup(BuiltInRegistries.ENTITY_TYPE, id, "entity");
        Vec3 at = position(p, c, "pos", true);
        Entity e = type.create(p.level());
        if (e == null) throw error("Unable to summon entity");
        e.moveTo(at.x, at.y, at.z, e.getYRot(), e.getXRot());
        p.level().addFreshEntity(e);
        c.getSource().sendSuccess(() -> Component.literal("Summoned new " + id), true);
        return 1;
    }

    private static int kill(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        int n = 0;
        for (ServerLevel level : c.getSource().getServer().getAllLevels())
            for (Entity e : level.getAllEntities())
                if (e.isAlive() && !(e instanceof Player)) {
                    e.kill();
                    n++;
                }
        if (n == 0) throw error("No entity was found");
        int killed = n;
        c.getSource().sendSuccess(() -> Component.literal("Killed " + killed + " entities"), true);
        return n;
    }

    private static int setblock(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        BlockPos pos = blockPos(p, c, "pos");
        BlockState state = blockState(word(c, "block"));
        if (!p.level().setBlock(pos, state, 2)) throw error("Could not set the block");
        c.getSource().sendSuccess(() -> Component.literal("Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
        return 1;
    }

    private static int fill(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        BlockPos a = blockPos(p, c, "from");
        BlockPos b = blockPos(p, c, "to");
        BlockState state = blockState(word(c, "block"));
        long volume = (long) (Math.abs(a.getX() - b.getX()) + 1) * (Math.abs(a.getY() - b.getY()) + 1) * (Math.abs(a.getZ() - b.getZ()) + 1);
        if (volume > 32768) throw error("Too many blocks in the specified area (maximum 32768, specified " + volume + ")");
        int n = 0;
        for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++)
            for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++)
                for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++)
                    if (p.level().setBlock(new BlockPos(x, y, z), state, 2)) n++;
        if (n == 0) throw error("No blocks were filled");
        int filled = n;
        c.getSource().sendSuccess(() -> Component.literal("Successfully filled " + filled + " block(s)"), true);
        return n;
    }

    private static int timeSet(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        int time = integer(word(c, "time"), 0, Integer.MAX_VALUE);
        for (ServerLevel level : c.getSource().getServer().getAllLevels()) level.setDayTime(time);
        c.getSource().sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return time;
    }

    private static int effect(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        String id = word(c, "effect");
        var effect = lookup(BuiltInRegistries.MOB_EFFECT, id, "effect");
        int seconds = integer(word(c, "seconds"), 1, 1000000), amplifier = integer(word(c, "amplifier"), 0, 255);
        if (!p.addEffect(new MobEffectInstance(Holder.direct(effect), seconds * 20, amplifier, false, true)))
            throw error("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        c.getSource().sendSuccess(() -> Component.literal("Applied effect " + id + " to " + p.getGameProfile().getName()), true);
        return 1;
    }

    private static int give(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getPlayerOrException();
        String id = word(c, "item");
        ItemStack stack = new ItemStack(lookup(BuiltInRegistries.ITEM, id, "item"));
        if (!p.getInventory().add(stack)) p.level().addFreshEntity(new ItemEntity(p.level(), p.getX(), p.getEyeY() - 0.3, p.getZ(), stack));
        c.getSource().sendSuccess(() -> Component.literal("Gave 1 [" + id + "] to " + p.getGameProfile().getName()), true);
        return 1;
    }

    // x y z: absolute, ~ relative to the player's feet, or all three ^ left/up/forward along the player's facing.
    // Absolute whole numbers for x and z stand for the block's centre where the command takes a position, not a block.
    private static Vec3 position(ServerPlayer p, CommandContext<CommandSourceStack> c, String name, boolean centre) throws CommandSyntaxException {
        String[] t = c.getArgument(name, String[].class);
        int local = 0;
        for (String s : t) if (s.startsWith("^")) local++;
        if (local == 3) {
            double yaw = Math.toRadians(p.getYRot());
            Vec3 forward = p.getViewVector(1.0F), left = new Vec3(Math.cos(yaw), 0, Math.sin(yaw));
            Vec3 up = new Vec3(forward.y * left.z - forward.z * left.y, forward.z * left.x - forward.x * left.z, forward.x * left.y - forward.y * left.x);
            double[] d = new double[3];
            for (int i = 0; i < 3; i++) d[i] = t[i].length() == 1 ? 0 : number(t[i].substring(1));
            return p.position().add(left.scale(d[0])).add(up.scale(d[1])).add(forward.scale(d[2]));
        }
        if (local > 0) throw error("Cannot mix world & local coordinates (everything must either use ^ or not)");
        return new Vec3(coordinate(t[0], p.getX(), centre), coordinate(t[1], p.getY(), false), coordinate(t[2], p.getZ(), centre));
    }

    private static BlockPos blockPos(ServerPlayer p, CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
        return BlockPos.containing(position(p, c, name, false));
    }

    private static double coordinate(String s, double base, boolean centre) throws CommandSyntaxException {
        if (s.startsWith("~")) return base + (s.length() == 1 ? 0 : number(s.substring(1)));
        return number(s) + (centre && !s.contains(".") ? 0.5 : 0);
    }

    private static double number(String s) throws CommandSyntaxException {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw error("Expected a number but found '" + s + "'");
        }
    }

    private static int integer(String s, int min, int max) throws CommandSyntaxException {
        try {
            int v = Integer.parseInt(s);
            if (v < min || v > max) throw error("Integer must be between " + min + " and " + max + ", found " + v);
            return v;
        } catch (NumberFormatException e) {
            throw error("Invalid integer '" + s + "'");
        }
    }

    // id[prop=value,...]: the block's default state with the given values of its own properties.
    private static BlockState blockState(String s) throws CommandSyntaxException {
        int open = s.indexOf('[');
        Block block = lookup(BuiltInRegistries.BLOCK, open < 0 ? s : s.substring(0, open), "block");
        BlockState state = block.defaultBlockState();
        if (open < 0) return state;
        if (!s.endsWith("]")) throw error("Expected end of properties in '" + s + "'");
        for (String pair : s.substring(open + 1, s.length() - 1).split(",")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            Property<?> property = block.getStateDefinition().getProperties().stream().filter(q -> q.getName().equals(kv[0])).findFirst()
                    .orElseThrow(() -> error("Block " + s.substring(0, open) + " does not have property '" + kv[0] + "'"));
            state = with(state, property, kv.length < 2 ? "" : kv[1]);
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) throws CommandSyntaxException {
        T v = property.getValue(value).orElseThrow(() -> error("Property '" + property.getName() + "' can't take the value '" + value + "'"));
        return state.setValue(property, v);
    }

    private static <T> T lookup(Registry<T> registry, String id, String kind) throws CommandSyntaxException {
        T value;
        try {
            value = registry.get(ResourceLocation.parse(id));
        } catch (IllegalArgumentException e) {
            value = null;
        }
        if (value == null) throw error("Unknown " + kind + " '" + id + "'");
        return value;
    }

    private static CommandSyntaxException error(String message) { return new CommandSyntaxException(message); }
}
