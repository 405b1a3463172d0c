/*
 * Carries a sign-in type and client id across Android Parcels: writeToParcel writes the type and
 * then the id, and the Creator exposed as the static CREATOR field reads them back in that same
 * order.
 */
package com.ixroro.models.auth

import android.os.Parcel
import android.os.Parcelable

data class SsoConfiguration (
        val type: SignInType,
        val clientId: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            type.writeToParcel(parcel, flags)
            parcel.writeString(clientId)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<SsoConfiguration> {
            /**
             * This throws a null-pointer exception if the parcel holds a null string where the id
             * is expected.
             */
            override fun createFromParcel(parcel: Parcel) = SsoConfiguration(
                    SignInType.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<SsoConfiguration>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SsoConfiguration> = Creator()
        }
}
