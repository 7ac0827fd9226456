/*
 * Builds a Gson RuntimeTypeAdapterFactory so ControlCommand values can be serialized and parsed
 * polymorphically: each registered subclass is written with a type label and read back as that
 * subclass. registerSubtype is given only the class, so each label is the class's simple name, and
 * renaming a command class changes its JSON form. A ControlCommand subclass that is not registered
 * here cannot be handled by the factory.
 */
package com.dorbenex.football.common.service.json;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.dorbenex.football.common.service.model.control.AddAllMatchesToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.AddMatchToDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.ControlCommand;
import com.dorbenex.football.common.service.model.control.GetMatchDetailsLoadQueueTasks;
import com.dorbenex.football.common.service.model.control.InvalidateServiceCache;
import com.dorbenex.football.common.service.model.control.ReinitializeMatchDetailsLoadQueue;
import com.dorbenex.football.common.service.model.control.UpdateEntities;

public class ControlCommandGsonTypeAdapterFactoryProvider {

    public RuntimeTypeAdapterFactory<ControlCommand> create() {
        RuntimeTypeAdapterFactory<ControlCommand> controlCommandAdapterFactory =
                RuntimeTypeAdapterFactory.of(ControlCommand.class);
        controlCommandAdapterFactory.registerSubtype(AddMatchToDetailsLoadQueue.class);
        controlCommandAdapterFactory.registerSubtype(AddAllMatchesToDetailsLoadQueue.class);
        controlCommandAdapterFactory.registerSubtype(GetMatchDetailsLoadQueueTasks.class);
        controlCommandAdapterFactory.registerSubtype(ReinitializeMatchDetailsLoadQueue.class);
        controlCommandAdapterFactory.registerSubtype(UpdateEntities.class);
        controlCommandAdapterFactory.registerSubtype(InvalidateServiceCache.class);
        return controlCommandAdapterFactory;
    }
}
