/*
 * Lists the single sign-on services and makes them Parcelable by ordinal.
 */
package com.ixroro.models.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * The single sign-on services; the backend names them by `service`.
 */
enum class SignInType(val service: String) : Parcelable {
    GOOGLE("google"),
    MICROSOFT("microsoft");

    /**
     * Only the ordinal is written; createFromParcel uses it as an index into entries, so both
     * sides rely on the same entry order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(ordinal)

    override fun describeContents() = 0

    companion object {
        /**
         * A service name that matches no entry gives null.
         */
        fun fromService(service: String): SignInType? = entries.firstOrNull { it.service == service }

        @JvmField
        val CREATOR: Parcelable.Creator<SignInType> = object : Parcelable.Creator<SignInType> {
            override fun createFromParcel(parcel: Parcel) = entries[parcel.readInt()]
            override fun newArray(size: Int) = arrayOfNulls<SignInType>(size)
        }
    }
}
