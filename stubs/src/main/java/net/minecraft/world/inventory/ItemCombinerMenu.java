// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Slots 0 and 1 are the inputs, slot 2 the result; the player's inventory slots are left out.
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final Container f_39769_ = new SimpleContainer(2) {
        public void setChanged() {
            slotsChanged(this);
        }
    };
    protected final ResultContainer f_39768_ = new ResultContainer();

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(menuType, containerId);
        this.access = access;
        addSlot(new Slot(f_39769_, 0));
        addSlot(new Slot(f_39769_, 1));
        // The result slot is a plain slot, so taking from it neither runs onTake nor uses up the
        // inputs as the game's result slot does.
        addSlot(new Slot(f_39768_, 0));
    }

    protected abstract boolean m_8039_(BlockState state);

    public abstract void m_6640_();

    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == f_39769_) {
            m_6640_();
        }
    }

    public boolean stillValid(Player player) {
        return access.evaluate((level, pos) -> m_8039_(Block.stateAt(level, pos)) && distanceSqr(player, pos) <= 64.0D, true);
    }

    private static double distanceSqr(Player p, BlockPos pos) {
        double dx = p.m_20185_() - pos.getX() - 0.5D, dy = p.m_20186_() - pos.getY() - 0.5D, dz = p.m_20189_() - pos.getZ() - 0.5D;
        return dx * dx + dy * dy + dz * dz;
    }
}
