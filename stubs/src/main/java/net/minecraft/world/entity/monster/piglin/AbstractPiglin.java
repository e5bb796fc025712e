// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractPiglin extends Monster {
    /**
     * Only a plain flag here; unlike Minecraft, nothing converts the piglin or saves this flag.
     */
    private boolean immuneToZombification;

    public AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level) { super(type, level); }

    public void m_34670_(boolean immune) { immuneToZombification = immune; }
    protected boolean m_34665_() { return immuneToZombification; }
}
