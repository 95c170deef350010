// Stand-in for MobSDK's com.mob.OperationCallback (a push/share service, not rebuilt): the result
// callback of an SDK call.
package com.mob;

public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
