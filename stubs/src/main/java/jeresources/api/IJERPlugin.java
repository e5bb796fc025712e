// Stand-in for Just Enough Resources (jeresources), written for this project.
package jeresources.api;

public interface IJERPlugin {
    void receive(IJERAPI api);
}
