/*
 * Gives a connection attempt a one-shot 5-second timeout. startProcessing stores the handler and
 * schedules this task once on its own Timer. stopProcessing clears the handler and cancels both
 * the task and the timer, so a later run calls nothing. A TimerTask can be scheduled only once, so
 * each instance serves one attempt.
 */
package ru.fenvavo.util.spirelib;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class ConnectionTimerTask extends TimerTask {
    private ConnectionCountDownTimerHandler connectionCountDownTimerHandler;

    private Timer timer = new Timer();

    public void startProcessing(ConnectionCountDownTimerHandler connectionCountDownTimerHandler){
        this.connectionCountDownTimerHandler = connectionCountDownTimerHandler;
        timer.schedule(this, 5000);
        Timber.tag("new_connection").d("startProcessing");
    }

    public void stopProcessing(){
        Timber.tag("new_connection").d("StopProcessingWasCalled");
        // A second call finds the handler already null and does nothing.
        if (this.connectionCountDownTimerHandler != null){
            this.connectionCountDownTimerHandler = null;
            Timber.tag("new_connection").d("StoppingProcessing");
            stopTimer();
        }
    }

    private void stopTimer() {
        if (timer != null){
            cancel();
            timer.cancel();
        }
    }

    @Override
    public void run() {
        Timber.tag("new_connection").d("run");
        // The field is read once, so a stopProcessing call between the check and the call cannot
        // make it null.
        ConnectionCountDownTimerHandler connectionCountDownTimerHandler = this.connectionCountDownTimerHandler;
        if (connectionCountDownTimerHandler != null){
            connectionCountDownTimerHandler.onConnectionTimeot();
        }
    }
}
