/*
 * Maps the app's DeviceType to the RequestDeviceType sent in requests, folding phone and smart-POS
 * devices into OTHER.
 */
package ru.fenvavo.mpos.service.network.request.converters;

import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;
import ru.fenvavo.mpos.service.network.request.enums.RequestDeviceType;

public class DeviceTypeConverter {

    public RequestDeviceType convert(final DeviceType type) {

        // Stays null when the input is null, so a null type yields null rather than an exception.
        RequestDeviceType requestDeviceType = null;

        if (type != null) {

            switch (type) {
                case SOFT_POS: {
                    requestDeviceType = RequestDeviceType.SOFT_POS;
                    break;
                }

                case PHONE:
                case SMART_POS: {
                    requestDeviceType = RequestDeviceType.OTHER;
                    break;
                }

                // Any DeviceType constant not listed above fails fast here instead of being sent
                // unmapped.
                default: {
                    throw new IllegalArgumentException("Wrong device type!");
                }
            }

        }

        return requestDeviceType;

    }

}
