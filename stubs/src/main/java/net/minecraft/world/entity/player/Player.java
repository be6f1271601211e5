// Stand-in for Minecraft's Player: game profile, inventory, food, game mode checks, heard sounds and messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    public final List<SoundEvent> heardSounds = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        setUUID(profile.getId());
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    /**
     * The eye height is fixed in every pose here, unlike Minecraft, where crouching and swimming
     * lower it.
     */
    @Override public float getEyeHeight() { return 1.62F; }

    // The game mode this player is in; server players answer from their ServerPlayerGameMode.
    protected GameType currentGameType() { return GameType.SURVIVAL; }
    public boolean isCreative() { return currentGameType() == GameType.CREATIVE; }
    public boolean isSpectator() { return currentGameType() == GameType.SPECTATOR; }

    @Override protected boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || (!source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && (isCreative() || isSpectator()));
    }

    // Dead players stay until respawned.
    @Override protected void tickDeath() { deathTime++; }

    /**
     * The sound is only recorded here, unlike Minecraft's ServerPlayer, which sends it to the
     * client.
     */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { heardSounds.add(sound); }
    public void sendSystemMessage(Component message) { messages.add(message); }
    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevel) {}

    /**
     * The hand is ignored, so both hands read the selected slot, unlike Minecraft, where OFF_HAND
     * reads the offhand slot.
     */
    @Override public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(inventory.selected);
    }

    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(inventory.selected, stack);
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        yHeadRot = yBodyRot = getYRot();
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
