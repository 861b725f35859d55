/*
 * Declares the binder interface (IInterface) through which clients reach a measurement service,
 * and every method may throw RemoteException when the cross-process call fails. Most methods take
 * a RequestInfo for the calling app. The methods ending in For take an app id or package name as
 * plain strings instead. Events, user properties, conditional properties, consent, default event
 * parameters, sessions and the current screen all pass through it.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * DispatchTask's kind 2 calls this, and its log messages describe the call as sending consent
     * settings.
     */
    void beginAdUnitSession(RequestInfo requestInfo) throws RemoteException;

    void clearSessionData(RequestInfo requestInfo) throws RemoteException;

    byte[] exportEventBytes(EventParcel eventParcel, String origin) throws RemoteException;

    DiagnosticsResult getDiagnostics(RequestInfo requestInfo) throws RemoteException;

    List getEventBundles(Bundle bundle, RequestInfo requestInfo) throws RemoteException;

    List<ConditionalProperty> getConditionalUserProperties(String origin, String name, RequestInfo requestInfo) throws RemoteException;

    List<ConditionalProperty> getConditionalUserPropertiesFor(String appId, String origin, String name) throws RemoteException;

    void resetData(RequestInfo requestInfo) throws RemoteException;

    void setConsent(Bundle bundle, RequestInfo requestInfo) throws RemoteException;

    void setConditionalUserProperty(ConditionalProperty conditionalProperty, RequestInfo requestInfo) throws RemoteException;

    /**
     * Unlike most methods here, this takes plain values and no RequestInfo.
     */
    void setCurrentScreen(long timestamp, String name, String className, String appId) throws RemoteException;

    String getAppInstanceId(RequestInfo requestInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, RequestInfo requestInfo) throws RemoteException;

    /**
     * UserPropertiesFetchTask calls this and converts the returned list into a Bundle for its
     * listener.
     */
    List<UserAttributeParcel> getUserProperties(String packageName, String propertyName, boolean includeInternal, RequestInfo requestInfo) throws RemoteException;

    List<UserAttributeParcel> getUserPropertiesFor(String packageName, String propertyName, String tag, boolean fromUser) throws RemoteException;

    void registerCallback(RequestInfo requestInfo) throws RemoteException;

    void unregisterListener(RequestInfo requestInfo) throws RemoteException;

    /**
     * UserPropertySetTask reaches the service through EventService.sendUserProperty rather than
     * calling this directly.
     */
    void setUserProperty(UserAttributeParcel userAttributeParcel, RequestInfo requestInfo) throws RemoteException;

    void startSession(RequestInfo requestInfo) throws RemoteException;

    void endSession(RequestInfo requestInfo) throws RemoteException;

    void logEvent(EventParcel eventParcel, RequestInfo requestInfo) throws RemoteException;
}
