/*
 * Changes the chat component's recent-input cap so the recall list follows the configured limit.
 */
package com.renterex.bettercommandhistory.mixin;

import com.renterex.bettercommandhistory.BetterCommandHistoryConfig;

import net.minecraft.client.gui.components.ChatComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(ChatComponent.class)
public class ChatComponentRecallLimitMixin {
	// Replaces the fixed cap of 100 recent chat entries with the configured recall limit.
	@ModifyConstant(method = "addRecentChat", constant = @Constant(intValue = 100))
	private int betterCommandHistory$increaseRecallListLimit(int original) {
		// Read on every call, so slider changes apply at once; at MAX this becomes
		// Integer.MAX_VALUE, while a setting of 50 caps the list at 50.
		return BetterCommandHistoryConfig.get().recallListLimit().effectiveLimit();
	}
}
