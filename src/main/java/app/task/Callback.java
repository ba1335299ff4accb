package app.task;

/** Receives a task's result on the UI thread. */
public interface Callback {
    void onCompleted(Object result);
}
