/*
 * A mutable holder pairing a counter's id with its value, matching the element type that
 * ICounter's calls return. Apart from the getters and setters it has no logic.
 */
package dalmelor.com.mariogomezbutton.data.entity;

public class Counter {

    private String counter_id;
    /**
     * Held as a long, so the count is not limited to the int range.
     */
    private long counter_value;

    public Counter(String counter_id, long counter_value) {
        this.counter_id = counter_id;
        this.counter_value = counter_value;
    }

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public long getCounter_value() {
        return counter_value;
    }

    public void setCounter_value(long counter_value) {
        this.counter_value = counter_value;
    }
}
