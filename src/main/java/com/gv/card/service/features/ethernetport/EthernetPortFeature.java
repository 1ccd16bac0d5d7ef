/*
 * Keeps one dashboard status entry in step with an internal Ethernet link alarm. init first claims
 * the dashboard info key and its derived value key, then sets their first value. After that it
 * registers interest in the alarm key. The state handler then calls updated with each change to
 * that interest. The alarm value maps to status 3 or 1 with matching text, and updateDashboard
 * rewrites the stored dashboard entry and pushes it, but only when the numeric status differs.
 */
package com.gv.card.service.features.ethernetport;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyUtils;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.common.AbstractFeature;
import com.gv.card.service.features.ethernetport.common.EthernetPortConstants;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class EthernetPortFeature extends AbstractFeature {
    private static final Logger log = Logger.getLogger(EthernetPortFeature.class);

    private static final String ETHERNET_LINK_UNIT = "Internal Ethernet link Status Unit Of Work";
    private static final String OWNED_INFOS = "Internal Ethernet link Owned Infos";
    private static final String OWNED_VALUES = "Internal Ethernet link Owned Values";

    private final Key ethLinkAlarmKey;
    /**
     * Single placeholder entry wrapped in the first dashboard info; updateDashboard later replaces
     * the slot at STATUS_VALUE_INDEX in the stored info's array.
     */
    private final MTStatus[] PARAM_VALUE_HOLDER = new MTStatus[]{new MTStatus("", "", "", -1)};
    private final int STATUS_VALUE_INDEX = 0;

    private final UiMetadataProvider uiMetadataProvider;

    public EthernetPortFeature(Function<StateObserver, StateHandler> stateHandler,
                               UiMetadataProvider uiMetadataProvider,
                               final Key ethLinkAlarmKey) {
        super(stateHandler);
        this.uiMetadataProvider = uiMetadataProvider;
        this.ethLinkAlarmKey = ethLinkAlarmKey;
    }

    /**
     * The dashboard keys are claimed and set before interest is registered, so that alarm events
     * find a stored dashboard to update.
     */
    public void init() {
        takeOwnerships();
        addInterests();
    }

    private void takeOwnerships() {

        StateHandler handler = getStateHandler();

        RuntimeMessage message = new RuntimeMessage();

        // Internal Ethernet Status Port dashboard
        MTStatusInfo info = new MTStatusInfo(uiMetadataProvider.getLabel(EthernetPortConstants.DASHBOARD.name()),
                PARAM_VALUE_HOLDER);
        // The message holds only this parameter, so each key list built below holds exactly one
        // key.
        message.addParameter(EthernetPortConstants.DASHBOARD.info(), new MTParameter(info, 23, true, 1));

        List<String> infoKeys = new ArrayList<>(message.getAllParameters().keySet());
        // Each value key is derived from its info key by KeyUtils.getKeyFromInfo.
        List<String> valueKeys = message.getAllParameters().keySet().stream()
                .map(infoKey -> KeyUtils.getKeyFromInfo(infoKey))
                .collect(Collectors.toList());

        // Ownership is requested separately for the info keys and the value keys, both with
        // FORCE_SET, before anything is set.
        handler.requestOwnership(Collections.singleton(new UnitOfWork(OWNED_INFOS, infoKeys)),
                StateHandler.PushStrategyType.FORCE_SET);
        handler.requestOwnership(Collections.singleton(new UnitOfWork(OWNED_VALUES, valueKeys)),
                StateHandler.PushStrategyType.FORCE_SET);

        // The value entry is added only after both key lists were built; added earlier, the
        // dashboard name would also appear in infoKeys and be mapped again into valueKeys.
        message.addParameter(EthernetPortConstants.DASHBOARD.name(), STATUS_VALUE_INDEX);

        // A single set publishes both the info parameter and its value.
        handler.set(message);
    }

    private void addInterests() {
        final Set<UnitOfWork> interests = new HashSet<>();

        // There is one unit of work, which watches only the alarm key; its id is what updated
        // switches on.
        interests.add(new UnitOfWork(ETHERNET_LINK_UNIT, Arrays.asList(ethLinkAlarmKey.name())));

        getStateHandler().addInterests(interests);
    }

    @Override
    public void updated(final StateChangeEvent event) {
        log.debug("updated - " + event);

        String text;
        String friendlyText;
        int status;

        // Events are routed by unit-of-work id. Only ETHERNET_LINK_UNIT is handled, and any other
        // id is logged and ignored.
        switch (event.getId()) {
            case ETHERNET_LINK_UNIT:
                //Information Status: 3 = error, 1 = OK
                status = event.getState().getParameter(ethLinkAlarmKey.name()).equals("ALARM_ON") ? 3 : 1;
                // The default is link up. For example, any value other than "ALARM_ON" gives
                // status 1 with IP_LINK_UP, while "ALARM_ON" gives 3 with INTERNAL_LINK_DOWN.
                text =  EthernetPortConstants.IP_LINK_UP;
                friendlyText = uiMetadataProvider.getValue(EthernetPortConstants.IP_LINK_UP, text);

                if (status == 3) {
                    text = EthernetPortConstants.INTERNAL_LINK_DOWN;
                    friendlyText = uiMetadataProvider.getValue(EthernetPortConstants.INTERNAL_LINK_DOWN, text);
                }
                updateDashboard(text, status, friendlyText);
                break;

            default:
                log.warn("updated - Unsupported event: " + event.getId());

        }
    }

    /**
     * Reads the stored dashboard parameter and changes its status array in place. If the stored
     * value is not an MTParameter wrapping an MTStatusInfo, nothing is pushed.
     */
    private void updateDashboard(String text, int status, String friendlyText) {

        // Get the old value
        Object obj = getStateHandler().get(EthernetPortConstants.DASHBOARD.info());

        // Check
        if (obj instanceof MTParameter) {

            MTParameter param = (MTParameter) obj;
            Object value = param.getValue();

            if (value instanceof MTStatusInfo) {

                // Get the old MTStatusInfo
                MTStatusInfo info = (MTStatusInfo) value;

                // Only the numeric status is compared, so new text with the same status is not
                // pushed.
                if (info.status[STATUS_VALUE_INDEX].status != status) {
                    // Update only if status is changed
                    // Set the new value
                    info.status[STATUS_VALUE_INDEX] = new MTStatus(text, status, friendlyText);

                    // push update
                    RuntimeMessage update = new RuntimeMessage();
                    // The same parameter object, now holding the new status, is sent back.
                    update.addParameter(EthernetPortConstants.DASHBOARD.info(), param);
                    getStateHandler().set(update);
                }
            }
        }

        // Logs the requested status even when no push happened; any status other than 1 is
        // reported as Error.
        if (log.isDebugEnabled()) {
            log.debug("updateDashboard - result, Status: " + (status == 1 ? "OK " : "Error ") + "/" + friendlyText);
        }
    }

    @Override
    public String getInfo() {
        return getClass().getSimpleName();
    }

}
