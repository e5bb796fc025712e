// Stand-in for Just Enough Resources (jeresources), written for this project.
package jeresources.api.conditionals;

public class Conditional {}
