// Stand-in for Better Combat (net.bettercombat), written for this project.
package net.bettercombat.api;

public class AttackHand {}
