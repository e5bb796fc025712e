// Stand-in for Forge 47 (net.minecraftforge), written for this project.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
