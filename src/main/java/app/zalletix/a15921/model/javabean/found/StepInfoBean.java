package app.zalletix.a15921.model.javabean.found;

/**
 * A step of a route to a store: what to do and how far it goes.
 */
public class StepInfoBean {
    private String instruction;
    private float distance;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
