/*
 * Drives a Bluetooth LE body-fat scale over GATT in one of two device protocols, chosen by which
 * service the scale exposes: the AICARE_SERVICE_UUID characteristics win, and the JD_SERVICE_UUID
 * ones are used otherwise. After connect, mGattCallback discovers services and reads a chain of
 * SERVICE_ONE characteristics one at a time, then enables indications on the notify
 * characteristic. The descriptor-write callback then starts the handshake (user info, time) for
 * whichever protocol was found. Notifications are routed by characteristic UUID to handleJdData or
 * handleAicareData, which turn frames into BodyFatData and status strings for the
 * WBYManagerCallbacks. The class is a process-wide singleton: its characteristic fields, user,
 * deviceType, bfData and historyList are shared between GATT callbacks, the timer's handler and
 * the public command methods, and setGattCallbacks must be called before connect.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sky.skyqrkandroid.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 体脂称读取API接口
 */
public class WBYManager implements BleManager<WBYManagerCallbacks> {

    private final String TAG = "WBYManager";


    /**
     * The message strings below are passed to WBYManagerCallbacks.onError together with the raw
     * GATT status code.
     */
    private static final String ERROR_CONNECTION_STATE_CHANGE = "改变连接状态失败";

    // 没有发现设备
    private static final String ERROR_DISCOVERY_SERVICE = "没有发现设备";

    private static final String ERROR_AUTH_ERROR_WHILE_BONDED = "手机失去绑定信息";

    private static final String ERROR_WRITE_DESCRIPTOR = "Error on writing descriptor";

    private static final String ERROR_READ_CHARACTERISTIC = "读取特征失败";

    /**
     * Created lazily by getWBYManager; since there is one mBluetoothGatt field, only one
     * connection is tracked at a time.
     */
    private static WBYManager managerInstance = null;


    /**
     * The write and notify characteristics of this service are looked up only when the scale has
     * no AICARE_SERVICE_UUID service.
     */
    public static final UUID JD_SERVICE_UUID = UUID.fromString("D618D000-6000-1000-8000-000000000000");
    private static final UUID JD_WRITE_CHARACTERISTIC_UUID = UUID.fromString("D618D001-6000-1000-8000-000000000000");
    private static final UUID JD_NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("D618D002-6000-1000-8000-000000000000");

    /**
     * When this service is present it takes precedence over JD_SERVICE_UUID, and hasAicareUUID
     * then reports true.
     */
    public static final UUID AICARE_SERVICE_UUID = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
    private static final UUID AICARE_NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    private static final UUID AICARE_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb");

    /**
     * Discovery stores five characteristics of this service, and onServicesDiscovered reads ONE,
     * TWO, THR and FIV in that order; FOU is stored but not read.
     */
    private static final UUID SERVICE_ONE = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_ONE_CHARA_ONE =UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_ONE_CHARA_TWO = UUID.fromString("00002a01-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_ONE_CHARA_THR = UUID.fromString("00002a02-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_ONE_CHARA_FOU =UUID.fromString("00002a03-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_ONE_CHARA_FIV =UUID.fromString("00002a04-0000-1000-8000-00805f9b34fb");

    // 蓝牙服务
    private static final UUID SERVICE_TWO = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");
    /**
     * Stored into serTwoCharaOne during discovery; nothing else shown reads or writes it.
     */
    private static final UUID SERVICE_TWO_CHARA_ONE = UUID.fromString("00002a05-0000-1000-8000-00805f9b34fb");

    private static final UUID DESCR_ONE = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb");
    /**
     * The descriptor on each notify characteristic that receives ENABLE_INDICATION_VALUE;
     * DESCR_ONE is not used.
     */
    private static final UUID DESCR_TWO = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Must be non-null before connect, because every GATT callback and the bonding receiver call
     * into it.
     */
    private WBYManagerCallbacks mCallbacks;
    /**
     * Set by connect and cleared by closeBluetoothGatt; the command methods that write through it
     * expect it to be non-null.
     */
    private BluetoothGatt mBluetoothGatt;
    private Context mContext;

    /**
     * Filled in onServicesDiscovered and cleared on close; which pair is non-null decides the
     * protocol, and hasAicareUUID tests mAicareWCharacteristic.
     */
    private BluetoothGattCharacteristic mJDWCharacteristic, mJDNCharacteristic;
    private BluetoothGattCharacteristic mAicareWCharacteristic, mAicareNCharacteristic;

    private BluetoothGattCharacteristic serOneCharaOne, serOneCharaTwo, serOneCharaThr, serOneCharaFou, serOneCharaFiv, serTwoCharaOne;

    /**
     * Fetched from mCallbacks.getUserInfo once indications are on, and reused by handleJdData when
     * the scale's 0xF0 reply arrives.
     */
    private BodyUser user;
    /**
     * The type byte put into every aicare command frame; it starts at 0xFF and is replaced by b[1]
     * of each aicare frame that passes AicareBleConfig.checkData.
     */
    private byte deviceType = (byte) 0xFF;
    /**
     * One object gathers measurement fields across aicare frames and is passed to setBodyFatData
     * whenever a state is reported, so receivers get the same live instance; a parsed JD result
     * replaces it.
     */
    private BodyFatData bfData = new BodyFatData();


    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized WBYManager getWBYManager() {
        if (managerInstance == null) {
            managerInstance = new WBYManager();
        }
        return managerInstance;
    }

    // 绑定广播
    private BroadcastReceiver mBondingBroadcastReceiver = new BroadcastReceiver() {

        // Registered only by onDescriptorWrite, when the write fails for lack of authentication
        // and the scale has no bond; it finishes the subscription once bonding completes.
        @Override
        public void onReceive(Context context, Intent intent) {
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

            Log.d(TAG, "Bond state changed for: " + device.getAddress() + " new state: " + bondState + " previous: " + previousBondState);

            // skip other devices
            if (!device.getAddress().equals(mBluetoothGatt.getDevice().getAddress())) {
                // Bond changes of other devices are ignored, and the receiver stays registered
                // until the connected scale reaches BOND_BONDED.
                return;
            }

            switch (bondState) {
                case BluetoothDevice.BOND_NONE:
                case BluetoothDevice.BOND_BONDING:
                    break;
                // Once bonded, indication is enabled again for the protocol that was found, the
                // receiver removes itself, and then onBonded is reported; BOND_NONE and
                // BOND_BONDING keep it waiting.
                case BluetoothDevice.BOND_BONDED:
                    // 特征表示设备使用的是aicare协议
                    if (mAicareWCharacteristic != null) {
                        enableAicareIndication();
                    } else if (mJDWCharacteristic != null) {
                        enableJDIndication();
                    }
                    mContext.unregisterReceiver(this);
                    mCallbacks.onBonded();
                    break;
            }
        }
    };

    // GATT连接回调
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {

                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    try {
                        // Waits 500 ms on the GATT callback thread before discovery; if the sleep
                        // is interrupted, discovery is skipped but onDeviceConnected is still
                        // reported.
                        Thread.sleep(500);
                        mBluetoothGatt.discoverServices();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mCallbacks.onDeviceConnected();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    Log.d(TAG, "Device disconnected");
                    mCallbacks.onDeviceDisconnected();
                }
            } else {
                // Any non-success status goes to onError with the raw status, whatever newState
                // is.
                Log.d(TAG, "onConnectionStateChange fail");
                mCallbacks.onError(ERROR_CONNECTION_STATE_CHANGE, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                L.i(TAG, "onServicesDiscovered Success");
                L.i(TAG, "onServicesDiscovered status = " + status);
                List<BluetoothGattService> services = gatt.getServices();
                L.i(TAG, "onServicesDiscovered services = " + services.size());

                // An empty service list asks for discovery again; the loops below then find
                // nothing, and the results arrive in a later call of this method.
                if (services.size() == 0 || services == null) {
                    mBluetoothGatt.discoverServices();
                }

                // Each service, characteristic and descriptor UUID is passed to L.i, and the
                // SERVICE_ONE and SERVICE_TWO characteristics are kept for the read chain.
                for (BluetoothGattService service : services) {
                    L.i(TAG, "service = " + service.getUuid());
                    List<BluetoothGattCharacteristic> charas = service.getCharacteristics();
                    for (BluetoothGattCharacteristic chara : charas) {
                        L.i(TAG, "chara uuid = " + chara.getUuid());
                        List<BluetoothGattDescriptor> descrs = chara.getDescriptors();
                        for (BluetoothGattDescriptor descr : descrs) {
                            L.i(TAG, "descr uuid = " + descr.getUuid());
                        }
                    }

                    if (service.getUuid().equals(SERVICE_ONE)) {
                        serOneCharaOne = service.getCharacteristic(SERVICE_ONE_CHARA_ONE);
                        serOneCharaTwo = service.getCharacteristic(SERVICE_ONE_CHARA_TWO);
                        serOneCharaThr = service.getCharacteristic(SERVICE_ONE_CHARA_THR);
                        serOneCharaFou = service.getCharacteristic(SERVICE_ONE_CHARA_FOU);
                        serOneCharaFiv = service.getCharacteristic(SERVICE_ONE_CHARA_FIV);
                    } else if (service.getUuid().equals(SERVICE_TWO)) {
                        serTwoCharaOne = service.getCharacteristic(SERVICE_TWO_CHARA_ONE);
                    }
                }

                // The aicare service is searched for across all services first, and the JD
                // characteristics are looked up only when it is absent.
                if (serviceHasAicareUUID(services)) {
                    for (BluetoothGattService service : services) {
                        if (service.getUuid().equals(AICARE_SERVICE_UUID)) {

                            mAicareWCharacteristic = service.getCharacteristic(AICARE_WRITE_CHARACTERISTIC_UUID);
                            mAicareNCharacteristic = service.getCharacteristic(AICARE_NOTIFY_CHARACTERISTIC_UUID);
                        }
                    }
                } else {
                    for (BluetoothGattService service : services) {
                        if (service.getUuid().equals(JD_SERVICE_UUID)) {
                            mJDWCharacteristic = service.getCharacteristic(JD_WRITE_CHARACTERISTIC_UUID);
                            mJDNCharacteristic = service.getCharacteristic(JD_NOTIFY_CHARACTERISTIC_UUID);
                        }
                    }
                }

                // Starts the read chain that continues in onCharacteristicRead; indications are
                // enabled only at the end of that chain, so without SERVICE_ONE_CHARA_ONE this
                // path subscribes to nothing.
                if (serOneCharaOne != null) {
                    readCharacteristic(serOneCharaOne);
                }

            } else {
                L.i(TAG, "onServicesDiscoveredy异常");
                mCallbacks.onError(ERROR_DISCOVERY_SERVICE, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                L.i(TAG, "onCharacteristicRead Success");

                // Each read starts the next one from its completion callback, because a
                // BluetoothGatt carries one request at a time: ONE, then TWO, then THR, then FIV,
                // then the subscription. If the next characteristic is null, the chain stops
                // there.
                if (characteristic.getUuid().equals(SERVICE_ONE_CHARA_ONE)) {
                    byte[] b = characteristic.getValue();
                    for (int i = 0; i < b.length; i++) {
                        L.i(TAG, "SERVICE_ONE_CHARA_ONE b[" + i + "] = " + b[i]);
                    }
                    // ParseData.decodeCharaData turns the raw value into text only to pass it to
                    // L.i; nothing is stored.
                    String str = ParseData.decodeCharaData(b);
                    L.i(TAG, "SERVICE_ONE_CHARA_ONE str = " + str);

                    if (serOneCharaTwo != null) {
                        readCharacteristic(serOneCharaTwo);
                    }
                } else if (characteristic.getUuid().equals(SERVICE_ONE_CHARA_TWO)) {
                    byte[] b = characteristic.getValue();
                    for (int i = 0; i < b.length; i++) {
                        L.i(TAG, "SERVICE_ONE_CHARA_TWO b[" + i + "] = " + b[i]);
                    }
                    String str = ParseData.decodeCharaData(b);
                    L.i(TAG, "SERVICE_ONE_CHARA_TWO str = " + str);

                    if (serOneCharaThr != null) {
                        readCharacteristic(serOneCharaThr);
                    }
                } else if (characteristic.getUuid().equals(SERVICE_ONE_CHARA_THR)) {
                    byte[] b = characteristic.getValue();
                    for (int i = 0; i < b.length; i++) {
                        L.i(TAG, "SERVICE_ONE_CHARA_THR b[" + i + "] = " + b[i]);
                    }
                    String str = ParseData.decodeCharaData(b);
                    L.i(TAG, "SERVICE_ONE_CHARA_THR str = " + str);

                    if (serOneCharaFiv != null) {
                        readCharacteristic(serOneCharaFiv);
                    }
                } else if (characteristic.getUuid().equals(SERVICE_ONE_CHARA_FIV)) {
                    byte[] b = characteristic.getValue();
                    for (int i = 0; i < b.length; i++) {
                        L.i(TAG, "SERVICE_ONE_CHARA_FIV b[" + i + "] = " + b[i]);
                    }
                    String str = ParseData.decodeCharaData(b);
                    L.i(TAG, "SERVICE_ONE_CHARA_FIV str = " + str);

                    // Chooses which notify characteristic to subscribe to; the descriptor write
                    // that follows continues in onDescriptorWrite.
                    if (mAicareNCharacteristic != null) {
                        enableAicareIndication();
                    } else if (mJDWCharacteristic != null) {
                        enableJDIndication();
                    }

                }

            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                L.i(TAG, "onCharacteristicRead失败");
                // An authentication failure is reported only when the device's bond state is not
                // BOND_NONE; an unbonded device gets no callback here.
                if (gatt.getDevice().getBondState() != BluetoothDevice.BOND_NONE) {
                    Log.w(TAG, ERROR_AUTH_ERROR_WHILE_BONDED);
                    mCallbacks.onError(ERROR_AUTH_ERROR_WHILE_BONDED, status);
                }
            } else {
                L.i(TAG, "onCharacteristicRead fail.status=" + status);
                mCallbacks.onError(ERROR_READ_CHARACTERISTIC, status);
            }
        }

        // Only successful writes to the JD write characteristic are examined, and only to pass the
        // sent bytes to L.i; aicare write completions are ignored.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (characteristic.getUuid().equals(JD_WRITE_CHARACTERISTIC_UUID)) {
                    byte[] b = characteristic.getValue();
                    for (int i = 0; i < b.length; i++) {
                        L.i(TAG, "JD_WRITE_CHARACTERISTIC_UUID b[" + i + "] = " + b[i]);
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] b = null;
            // The protocol is decided by hasAicareUUID, not by which characteristic sent the
            // notification.
            if (hasAicareUUID()) {
                b = characteristic.getValue();
                StringBuffer bf = new StringBuffer();
                for (int i = 0; i < b.length; i++) {

                    String str = ParseData.binaryToHex(b[i]);
                    bf.append(str);
                }
                Log.e("16整value", bf.toString());

                // For aicare history frames the callbacks first get a status text, then
                // ParseData.getDatas(b, 3) replaces b; other aicare frames go on unchanged, while
                // JD frames always pass through getDatas(value, 0).
                if (AicareBleConfig.isHistoryData(b)) {
                    mCallbacks.setResult("get aicare history data!");
                    b = ParseData.getDatas(b, 3);
                }
            } else {
                b = ParseData.getDatas(characteristic.getValue(), 0);
            }

            for (int i = 0; i < b.length; i++) {
                L.i(TAG, "NOTIFY b1[" + i + "] = " + ParseData.binaryToHex(b[i]));
            }
            // Routing uses the characteristic's UUID; a notification from any other characteristic
            // is dropped after its bytes are printed.
            if (characteristic.getUuid().equals(JD_NOTIFY_CHARACTERISTIC_UUID)) {
                handleJdData(b);
            } else if (characteristic.getUuid().equals(AICARE_NOTIFY_CHARACTERISTIC_UUID)) {
                handleAicareData(b);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                L.i(TAG, "onDescriptorWrite");
                // The user is kept in a field because the JD path needs it later, in handleJdData,
                // when the scale answers the info request.
                user = mCallbacks.getUserInfo();
                // Starts the handshake: aicare goes through syncInfo(0, …) and its 500 ms timer,
                // while JD first asks for device info and continues from the notifications.
                if (mAicareWCharacteristic != null) {
                    L.i(TAG, "mAicareWCharacteristic != null");
                    syncInfo(0, user);
                } else {
                    L.i(TAG, "mAicareWCharacteristic = null");
                    getJdDeviceInfo();
                }
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                // If unbonded, the app is asked to bond and the receiver waits for
                // ACTION_BOND_STATE_CHANGED; mBondingBroadcastReceiver enables indication again
                // once bonded. If already bonded, the failure is reported as an error.
                if (gatt.getDevice().getBondState() == BluetoothDevice.BOND_NONE) {
                    mCallbacks.onBondingRequired();
                    // 等待绑定状态变化
                    final IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                    mContext.registerReceiver(mBondingBroadcastReceiver, filter);
                } else {
                    Log.w(TAG, ERROR_AUTH_ERROR_WHILE_BONDED);
                    mCallbacks.onError(ERROR_AUTH_ERROR_WHILE_BONDED, status);
                }
            } else {
                Log.e(TAG, ERROR_WRITE_DESCRIPTOR + " (" + status + ")");
                mCallbacks.onError(ERROR_WRITE_DESCRIPTOR, status);
            }
        }
    };

    @Override
    public void setGattCallbacks(WBYManagerCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * autoConnect is false, so the connection is attempted directly now. The context is kept for
     * registering and unregistering the bonding receiver.
     */
    @Override
    public void connect(Context context, BluetoothDevice device) {
        L.i(TAG, "WBYManager.connect");
        mBluetoothGatt = device.connectGatt(context, false, mGattCallback);
        mContext = context;
    }

    /**
     * Only asks for disconnection; the GATT object and characteristics stay until
     * closeBluetoothGatt, and onDeviceDisconnected arrives through the callback.
     */
    @Override
    public void disconnect() {
        Log.d(TAG, "disconnect方法被调用");
        if (mBluetoothGatt != null) mBluetoothGatt.disconnect();
    }

    //------------------极迪的App
    private void enableJDIndication() {
        L.i(TAG, "enableJDIndication");
        // Enabling notification locally does not make the scale send anything; writing
        // ENABLE_INDICATION_VALUE to DESCR_TWO does, and its result comes back in
        // onDescriptorWrite. mJDNCharacteristic and its DESCR_TWO must exist, or this throws
        // NullPointerException.
        mBluetoothGatt.setCharacteristicNotification(mJDNCharacteristic, true);
        BluetoothGattDescriptor descriptor = mJDNCharacteristic.getDescriptor(DESCR_TWO);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
        L.i(TAG, "enableJDIndication sync.......................");
    }

    //------------------aicare的App
    private void enableAicareIndication() {
        L.i(TAG, "enableAicareIndication");
        // The same two-step subscription as enableJDIndication, on the aicare notify
        // characteristic, with the same non-null requirement.
        mBluetoothGatt.setCharacteristicNotification(mAicareNCharacteristic, true);
        BluetoothGattDescriptor descriptor = mAicareNCharacteristic.getDescriptor(DESCR_TWO);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);
        L.i(TAG, "enableAicareIndication sync.......................");
    }

    /**
     * A null characteristic is skipped with an error message, which ends the read chain, because
     * the next read is started only from onCharacteristicRead.
     */
    private void readCharacteristic(BluetoothGattCharacteristic chara) {
        if (chara != null) {
            mBluetoothGatt.readCharacteristic(chara);
            L.i(TAG, "readCharacteristic " + chara.getUuid().toString());
            System.out.println(chara);
        } else {
            Log.e(TAG, "Battery Level Characteristic is null");
        }
    }

    @Override
    public void closeBluetoothGatt() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch absorbs it, so close works whether bonding happened or not.
        try {
            mContext.unregisterReceiver(mBondingBroadcastReceiver);
        } catch (Exception e) {
            // the receiver must have been not registered or unregistered before
        }
        // Clearing the characteristic fields resets protocol detection, so hasAicareUUID stays
        // false until the next discovery; user, deviceType, bfData and historyList are kept across
        // connections.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            mJDWCharacteristic = null;
            mJDNCharacteristic = null;
            mAicareWCharacteristic = null;
            mAicareNCharacteristic = null;

            serOneCharaOne = null;
            serOneCharaTwo = null;
            serOneCharaThr = null;
            serOneCharaFou = null;
            serOneCharaFiv = null;
            serTwoCharaOne = null;
        }
    }

    /**
     * True once the aicare write characteristic is found; this, not the service list, decides the
     * protocol for notifications, writes and syncInfo.
     */
    public boolean hasAicareUUID() {
        return mAicareWCharacteristic != null;
    }


    // 获取设备信息
    public void getJdDeviceInfo() {
        // Sends JD frame 0; the reply with 0xF0 in b[1] starts the chain in handleJdData that
        // writes user info, then time, then asks for results.
        if (mJDWCharacteristic != null) {
            byte[] b = JDBleConfig.initByteArray(0, null);
            Log.d(TAG, "getDeviceInfo");
            mJDWCharacteristic.setValue(b);
            mBluetoothGatt.writeCharacteristic(mJDWCharacteristic);
        } else {
            Log.w(TAG, "mJDWCharacteristic is not found");
        }
    }


    /**
     * Writes aicare frames 0 and 1, built from the user, 200 ms apart, then the two time frames
     * through syncAicareTime unless index is 1. The calling thread is blocked for about 200 ms, or
     * 600 ms with the time sync. If the sleep is interrupted, frame 1 is not sent but the time
     * sync still runs.
     */
    public void syncAicareInfo(int index, BodyUser user) {
        L.i(TAG, "syncAicareInfo");
        byte[] b = AicareBleConfig.initByteArray(0, user, -1, deviceType);
        for (int i = 0; i < b.length; i++) {
            L.i(TAG, "b[" + i + "] = " + ParseData.binaryToHex(b[i]));
        }
        writeValue(b);

        // 两次写入之间间隔200ms
        try {
            Thread.sleep(200);

            byte[] b1 = AicareBleConfig.initByteArray(1, user, -1, deviceType);
            for (int i = 0; i < b1.length; i++) {
                L.i(TAG, "b1[" + i + "] = " + ParseData.binaryToHex(b1[i]));
            }
            writeValue(b1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (index != 1) {
            syncAicareTime();
        }
    }


    /**
     * 仅在有aicare写特征且第8字节不为0xFF时发送数据
     *
     * @param bytes 要发送的数据
     */

    public void writeValue(byte[] bytes) {
        // bytes needs at least 8 elements, since bytes[7] is read. The write is asynchronous, and
        // BluetoothGatt refuses a new write while one is pending, which is why callers space their
        // writes 200 ms apart.
        if (hasAicareUUID()) {
            if (bytes[7] != (byte) 0xFF) {
                mAicareWCharacteristic.setValue(bytes);
                mBluetoothGatt.writeCharacteristic(mAicareWCharacteristic);
            }
        }
    }

    /**
     * Sends aicare frames 2 and 3, each after a 200 ms pause so it does not overlap the previous
     * write; each pause has its own try, so an interrupt skips only that frame.
     */
    public void syncAicareTime() {
        L.i(TAG, "syncAicareTime");
        try {
            Thread.sleep(200);

            byte[] b = AicareBleConfig.initByteArray(2, null, -1, deviceType);
            for (int i = 0; i < b.length; i++) {
                L.i(TAG, "b[" + i + "] = " + ParseData.binaryToHex(b[i]));
            }
            writeValue(b);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        try {
            Thread.sleep(200);

            byte[] b1 = AicareBleConfig.initByteArray(3, null, -1, deviceType);
            for (int i = 0; i < b1.length; i++) {
                L.i(TAG, "b1[" + i + "] = " + ParseData.binaryToHex(b1[i]));
            }
            writeValue(b1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * The type byte used only by syncUserList and sendFinishUserlist, separate from the deviceType
     * learned from frames.
     */
    private int deviceType_int = 2;

    /**
     * Builds one fixed 20-byte user-list frame by hand; bytes 12 to 19 stay 0. Two-byte values are
     * split big-endian with /256 and %256: weight 656 gives b[8]=2 and b[9]=144 (stored as
     * (byte)-112), and adc 505 gives b[10]=1 and b[11]=249. The finishing frame follows at once,
     * without the 200 ms spacing that other aicare sequences use.
     */
    public void syncUserList() {
        L.i(TAG, "syncUserList开始同步用户列表");
        byte[] b = new byte[20];
        b[0] = (byte) 0xac;
        b[1] = (byte) deviceType_int;
        b[2] = (byte) 0xfd;
        b[3] = (byte) 0x00;
        int number = 1;
        b[4] = (byte) (number);
        int sex = 1;
        b[5] = (byte) (sex);
        int age = 20;
        b[6] = (byte) (age);
        int heigth = 158;
        b[7] = (byte) (heigth);
        int wei_value = 656;
        int hei_value = (wei_value) / 256;
        int low_value = (wei_value) % 256;
        b[8] = (byte) (hei_value);
        b[9] = (byte) (low_value);
        int adc_value = 505;
        hei_value = (adc_value) / 256;
        low_value = (adc_value) % 256;
        b[10] = (byte) (hei_value);
        b[11] = (byte) (low_value);
        writeValue(b);
        sendFinishUserlist();
    }

    /**
     * 结束同步用户
     */
    private void sendFinishUserlist() {
        // Uses the same frame index 6 as getHistoryWeiAndADC; it differs only by passing 0 instead
        // of -1 as the third argument and deviceType_int as the type.
        byte[] b = AicareBleConfig.initByteArray(6, null, 0, (byte) deviceType_int);
        writeValue(b);
    }


    /**
     * user must be non-null, since its toString runs first. For aicare, index 0 delays
     * syncAicareInfo by 500 ms on the timer, index 1 sends the user frames now without time sync,
     * and any other index sends nothing. For JD, index is ignored and frame 1 with the user is
     * written; its 0xF1 reply continues in handleJdData.
     */
    public void syncInfo(int index, BodyUser user) {
        L.i(TAG, "user = " + user.toString());
        if (hasAicareUUID()) {
            switch (index) {
                case 0:
                    startSyncTimer(user);
                    break;
                case 1:
                    syncAicareInfo(index, user);
                    break;
            }
        } else {
            Log.w(TAG, "mAicareWCharacteristic is not found");
            if (mJDWCharacteristic != null) {
                Log.d(TAG, "syncInfo");
                byte[] b = JDBleConfig.initByteArray(1, user);
                for (int i = 0; i < b.length; i++) {
                    L.i("Test", "b[" + i + "] = " + b[i]);
                }
                mJDWCharacteristic.setValue(b);
                mBluetoothGatt.writeCharacteristic(mJDWCharacteristic);
            } else {
                Log.w(TAG, "mJDWCharacteristic is not found");
            }
        }
    }


    /**
     * JD frame 2; called from handleJdData once the 0xF1 reply reports success, and its 0xF2 reply
     * leads to getInfos.
     */
    public void syncJDTime() {
        if (mJDWCharacteristic != null) {
            byte[] b = JDBleConfig.initByteArray(2, null);
            Log.d(TAG, "syncTime");
            mJDWCharacteristic.setValue(b);
            mBluetoothGatt.writeCharacteristic(mJDWCharacteristic);
        } else {
            Log.w(TAG, "mJDWCharacteristic is not found");
        }
    }


    /**
     * JD frame 3; the scale's answer arrives as a notification with b[1] equal to 4 and is handled
     * in handleJdData.
     */
    public void getInfos() {
        if (mJDWCharacteristic != null) {
            byte[] b = JDBleConfig.initByteArray(3, null);
            Log.d(TAG, "getInfos");
            mJDWCharacteristic.setValue(b);
            mBluetoothGatt.writeCharacteristic(mJDWCharacteristic);
        } else {
            Log.w(TAG, "mJDWCharacteristic is not found");
        }
    }


    /**
     * A linear search that stops at the first match; an empty list gives false.
     */
    private boolean serviceHasAicareUUID(List<BluetoothGattService> services) {
        boolean hasAccareUUID = false;
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(AICARE_SERVICE_UUID)) {
                L.d(WBYManager.class, "has aicare uuid");
                hasAccareUUID = true;
                break;
            }
        }
        if (!hasAccareUUID) {
            L.d(WBYManager.class, "no aicare uuid");
        }
        return hasAccareUUID;
    }


    /**
     * Each key from AicareBleConfig.parseDataType either updates the shared bfData or forwards a
     * status. The value must have the type it is cast to (Double for measurements, String for
     * status keys), or a ClassCastException stops the loop. bfData is reported with state 1 for
     * "change", 2 for "stable" and 3 for "over" when its value is also "over"; other measurement
     * keys only fill fields for a later report.
     */
    private void returnBodyFatData(byte deviceType, byte[] b) {
        HashMap<String, Object> map = AicareBleConfig.parseDataType(b);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            L.i(TAG, "Aicare map = " + entry.getKey() + "--->" + entry.getValue());

            if (entry.getKey().equals("change")) {
                bfData.setWeight((Double) entry.getValue());
                if (bfData != null) {
                    mCallbacks.setBodyFatData(deviceType, 1, bfData);
                }
                L.i(TAG, "bfData = " + bfData.toString());
            } else if (entry.getKey().equals("stable")) {
                bfData.setWeight((Double) entry.getValue());
                if (bfData != null) {
                    mCallbacks.setBodyFatData(deviceType, 2, bfData);
                }
                L.i(TAG, "bfData = " + bfData.toString());
            } else if (entry.getKey().equals("wei")) {
                bfData.setWeight((Double) entry.getValue());
            } else if (entry.getKey().equals("bmi")) {
                bfData.setBmi((Double) entry.getValue());
            } else if (entry.getKey().equals("bfr")) {
                bfData.setBfr((Double) entry.getValue());
            } else if (entry.getKey().equals("sfr")) {
                bfData.setSfr((Double) entry.getValue());
            } else if (entry.getKey().equals("uvi")) {
                bfData.setUvi((Double) entry.getValue());
            } else if (entry.getKey().equals("rom")) {
                bfData.setRom((Double) entry.getValue());
            } else if (entry.getKey().equals("bmr")) {
                // bmr is stored as ten times the parsed value, for example 150.0 becomes 1500.0.
                bfData.setBmr(((Double) entry.getValue()) * 10);
            } else if (entry.getKey().equals("bm")) {
                bfData.setBm((Double) entry.getValue());
            } else if (entry.getKey().equals("vwc")) {
                bfData.setVwc((Double) entry.getValue());
            } else if (entry.getKey().equals("age")) {
                String ageStr = String.valueOf(entry.getValue());
                String age = ageStr.substring(0, ageStr.indexOf(".")) + ageStr.substring(ageStr.indexOf(".") + 1);
                bfData.setAge(Integer.valueOf(age));
            } else if (entry.getKey().equals("pp")) {
                bfData.setPp((Double) entry.getValue());
            } else if (entry.getKey().equals("over") && entry.getValue().equals("over")) {
                if (bfData != null) {
                    mCallbacks.setBodyFatData(deviceType, 3, bfData);
                }
                L.i(TAG, "bfData = " + bfData.toString());
            } else if (entry.getKey().equals("adc")) {
                L.i(TAG, "检查adc=" + (Double) entry.getValue());
                mCallbacks.setADC((Double) entry.getValue());//将反回的adc值赋给回调函数
                if (bfData != null) {
                    bfData.setAdc((Double) entry.getValue());
                }
            } else if (entry.getKey().equals("weighing_ok")) {
                // Each status key from here down passes its String value to setResult; unknown
                // keys are ignored.
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("low_power")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("low_voltage")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("weighing_error")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("weighing_timeout")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("weighing_unstabale")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("change_unit_success")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("change_unit_failed")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("set_time_success")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("set_time_failed")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("set_user_success")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("set_user_failed")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("data_start_send")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("data_measured_ing")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("data_error")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("adc_measured_ing")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("adc_error")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("user_id")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("mcu_date")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("mcu_time")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("no_aicare_wei_and_adc")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("no_aicare_fat_data")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("no_aicare_datas")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("history_data_start_send")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("history_data_send_over")) {
                mCallbacks.setResult((String) entry.getValue());
            } else if (entry.getKey().equals("temp")) {
                mCallbacks.setResult((String) entry.getValue());
            }
        }
    }

    /**
     * Dispatches on b[1] as a signed byte, so -16, -15 and -14 are 0xF0, 0xF1 and 0xF2. These
     * replies walk the JD handshake (user info, then time, then results), and a false result stops
     * the chain. b needs at least 2 bytes, and other values of b[1] are ignored.
     */
    private void handleJdData(byte[] b) {
        String str;
        switch (b[1]) {
            case -16:
                str = (String) JDBleConfig.parseResult(0, b).get("result");
                L.i(TAG, "str = " + str);
                syncInfo(1, user);
                break;
            case -15:
                boolean success = (boolean) JDBleConfig.parseResult(1, b).get("result");
                if (success) {
                    syncJDTime();
                } else {
                    L.i(TAG, "写入用户信息失败");
                }
                break;
            case -14:
                boolean res = (boolean) JDBleConfig.parseResult(2, b).get("result");
                if (res) {
                    getInfos();
                } else {
                    L.i(TAG, "同步时间失败");
                }
                break;
            case 4:
                // Results are parsed only from frames longer than 20 bytes; a non-null BodyFatData
                // replaces bfData and is reported with state 3 and type 0xff.
                if (b.length > 20) {
                    L.i(TAG, "获取用户体脂数据信息");
                    BodyFatData parsed = (BodyFatData) JDBleConfig.parseResult(4, b).get("result");
                    if (parsed != null) {
                        bfData = parsed;
                        mCallbacks.setBodyFatData((byte) 0xff, 3, bfData);
                        L.i(TAG, "bfData = " + bfData.toString());
                    }
                }
                break;
        }
    }

    /**
     * Filled by handleAicareData with each aicare_fat history entry and cleared only by
     * getHistorySingleData; getHistoryList returns this same list, not a copy.
     */
    private ArrayList<BodyFatData> historyList = new ArrayList<>();

    public ArrayList<BodyFatData> getHistoryList() {
        return historyList;
    }


    /**
     * 处理aicare发过来的数据
     */
    private void handleAicareData(byte[] b) {
        // Frames that pass checkData set deviceType from b[1] before dispatch, even when b[1] is
        // outside 0 to 3 and nothing is parsed. Frames that fail checkData are handled as history
        // records.
        if (AicareBleConfig.checkData(b)) {
            deviceType = b[1];
            switch (b[1]) {
                case 0:
                    returnBodyFatData((byte) 0, b);
                    break;
                case 1:
                    returnBodyFatData((byte) 1, b);
                    break;
                case 2:
                    returnBodyFatData((byte) 2, b);
                    break;
                case 3:
                    returnBodyFatData((byte) 3, b);
                    break;
            }
        } else {

            StringBuffer bf = new StringBuffer();
            for (int i = 0; i < b.length; i++) {

                String str = ParseData.binaryToHex(b[i]);
                bf.append(str);
            }
            Log.e("16整value1", bf.toString());
            // aicare_wei entries go to setAicareWei; aicare_fat entries are reported with state 4
            // and the current deviceType, then kept in historyList.
            HashMap<String, Object> map = AicareBleConfig.getHistroyData(b);
            for (Map.Entry<String, Object> entry : map.entrySet()) {

                if (entry.getKey().equals("aicare_wei")) {
                    Log.e("lin", "historylist1");
                    mCallbacks.setAicareWei((AicareWei) entry.getValue());
                } else if (entry.getKey().equals("aicare_fat")) {
                    Log.e("lin", "historylist");
                    mCallbacks.setBodyFatData(deviceType, 4, (BodyFatData) entry.getValue());
                    historyList.add((BodyFatData) entry.getValue()); //添加到历史数据列表当中
                }
            }
            Log.e("lin", historyList.size() + "");
        }
    }

    public void changeUnit(int unitType) {
        L.i(TAG, "changeUnit");
        // Passes unitType to AicareBleConfig.initByteArray as frame 4 and sends the result through
        // writeValue, so nothing is sent on a JD scale.
        byte[] b = AicareBleConfig.initByteArray(4, null, unitType, deviceType);
        for (int i = 0; i < b.length; i++) {
            L.i(TAG, "b[" + i + "] = " + b[i]);
        }
        writeValue(b);
    }


    public void getHistorySingleData() {
        L.i(TAG, "getHistoryWeiAndADC");
        // Clears historyList before requesting frame 5, so records from an earlier request do not
        // mix with the new reply.
        historyList.clear();//当获取历史数据的时候清空所有的数据
        byte[] b = AicareBleConfig.initByteArray(5, null, -1, deviceType);
        for (int i = 0; i < b.length; i++) {
            L.i(TAG, "b[" + i + "] = " + b[i]);
        }
        writeValue(b);
    }

    public void getHistoryWeiAndADC() {
        L.i(TAG, "getHistoryWeiAndADC");
        // Frames 6, 7 and 8 here and in the next two methods differ only in the index passed to
        // AicareBleConfig.initByteArray; none of them clears historyList.
        byte[] b = AicareBleConfig.initByteArray(6, null, -1, deviceType);
        for (int i = 0; i < b.length; i++) {
            L.i(TAG, "b[" + i + "] = " + b[i]);
        }
        writeValue(b);
    }

    public void getHistoryFatData() {
        L.i(TAG, "getHistoryFatData");
        byte[] b = AicareBleConfig.initByteArray(7, null, -1, deviceType);
        for (int i = 0; i < b.length; i++) {
            L.i(TAG, "b[" + i + "] = " + b[i]);
        }
        writeValue(b);
    }

    public void getHistoryDatas() {
        L.i(TAG, "getHistoryDatas");
        byte[] b = AicareBleConfig.initByteArray(8, null, -1, deviceType);
        for (int i = 0; i < b.length; i++) {
            L.i(TAG, "b[" + i + "] = " + b[i]);
        }
        writeValue(b);
    }

    /**
     * taskMessage copies the outer message field when the task is built, so startSyncTimer must
     * assign message first; run executes on the Timer's thread and only posts the message to
     * handler.
     */
    private class MyTimerTask extends TimerTask {
        private final Message taskMessage = message;

        @Override
        public void run() {
            handler.sendMessage(taskMessage);
        }
    }

    /**
     * Hold the most recently scheduled sync; only task is read back, to cancel it.
     */
    MyTimerTask task;
    Message message;
    Bundle bundle;

    /**
     * Cancelling the pending task means repeated calls within 500 ms lead to one sync with the
     * latest user. A new Message is built each time, since one Message cannot be queued twice
     * while it is in use.
     */
    public void startSyncTimer(BodyUser user) {
        if (timer != null && task != null) {
            task.cancel();
        }
        message = new Message();
        bundle = new Bundle();
        bundle.putSerializable("aicare-user", user);
        message.setData(bundle);
        task = new MyTimerTask();
        timer.schedule(task, 500);
    }

    /**
     * new Handler() binds to the Looper of the thread that creates the singleton, so
     * syncAicareInfo and its sleeps run on that thread, not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BodyUser user = (BodyUser) msg.getData().getSerializable("aicare-user");
            syncAicareInfo(0, user);

        }
    };

    /**
     * One Timer thread is created with the singleton and reused by every startSyncTimer call.
     */
    Timer timer = new Timer();

}
