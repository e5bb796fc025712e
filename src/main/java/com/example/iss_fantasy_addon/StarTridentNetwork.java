/*
 * Sends an empty packet to the server when a left-click-empty event fires while the entity holds a
 * StarTridentItem at refinement 3 or more. On the server it launches vortices, then passes the
 * item and 8 to m_41524_ on the player's m_36335_ object; the m_41519_ check on that same object
 * gates the next launch. register must run before sendAttackSwing, because message id 0 exists
 * only after registration.
 */
package com.example.iss_fantasy_addon;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class StarTridentNetwork {
   private static final String VERSION = "1";
   /**
    * Client and server accept each other only when both report version "1".
    */
   private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
      new ResourceLocation("iss_fantasy_addon", "star_trident"),
      () -> VERSION,
      version -> VERSION.equals(version),
      version -> VERSION.equals(version)
   );

   private StarTridentNetwork() {
   }

   public static void register() {
      // The encoder writes nothing and the decoder builds a fresh EmptySwing, so the server learns
      // everything from the sender and its held stack.
      CHANNEL.registerMessage(0, EmptySwing.class, (msg, buf) -> {
      }, buf -> new EmptySwing(), StarTridentNetwork::handleEmptySwing);
   }

   public static void sendAttackSwing() {
      CHANNEL.sendToServer(new EmptySwing());
   }

   private static void handleEmptySwing(EmptySwing msg, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context ctx = contextSupplier.get();
      // The checks run inside enqueueWork, not on the network thread; setPacketHandled below runs
      // right away, outside the queued work.
      ctx.enqueueWork(() -> {
         ServerPlayer player = ctx.getSender();
         if (player == null) return;
         ItemStack stack = player.m_21205_();
         if (!(stack.m_41720_() instanceof StarTridentItem)) return;
         int ref = StarTridentItem.getRefinement(stack);
         // Below refinement 3 neither this check nor the launch applies, so a packet from a lower
         // tier has no effect.
         if (ref >= 3 && player.m_36335_().m_41519_(stack.m_41720_())) return;
         if (ref >= 3) {
            StarTridentCombat.launchVortices(player, ref);
            player.m_36335_().m_41524_(stack.m_41720_(), 8);
         }
      });
      ctx.setPacketHandled(true);
   }

   private static final class EmptySwing {
   }

   @Mod.EventBusSubscriber(modid = "iss_fantasy_addon", value = Dist.CLIENT)
   public static final class ClientEvents {
      private ClientEvents() {
      }

      @SubscribeEvent
      public static void leftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
         ItemStack stack = event.getEntity().m_21205_();
         // Uses the same refinement threshold of 3 as the server, so lower tiers never send.
         if (stack.m_41720_() instanceof StarTridentItem && StarTridentItem.getRefinement(stack) >= 3) {
            StarTridentNetwork.sendAttackSwing();
         }
      }
   }
}
