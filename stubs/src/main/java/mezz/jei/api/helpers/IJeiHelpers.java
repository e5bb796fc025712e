// Stand-in for JEI 15 (mezz.jei), written for this project.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
