/*
 * Sets Loading, then sends the device details and push token and publishes whatever result the
 * call returns, success or error. It writes LiveData directly, so it must run on the main thread;
 * the in-projection accepts a LiveData of any supertype of the result.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.DeviceInfoResponse
import app.repo.AddDeviceInfoCall
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * Registers this device and its push token with the app's backend, launched as a coroutine
 * block; publishes Loading, then the backend's answer.
 */
class RegisterDeviceJob(
    private val result: MutableLiveData<in ApiResult<DeviceInfoResponse>>,
    private val context: Context,
    private val appId: String,
    private val os: String,
    private val modelName: String,
    private val osVersion: String,
    private val pushToken: String,
    private val appVersion: String,
    private val appVersionCode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = ApiResult.Loading
        result.value = AddDeviceInfoCall(context, appId, os, modelName, osVersion, pushToken, appVersion, appVersionCode)()
    }
}
