package com.selbevia.origo.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * An event for the statistics sink: its type, its properties and the people counters it
 * increments.
 */
public class StatisticsEvent
{

  /**
   * Event types; the name sent is the constant's name.
   */
  public enum EventType
  {
    DEVICE_ELIGIBILITY,
    READER_OPENING;

    public String eventName()
    {
      return name();
    }
  }

  private final EventType eventType;
  private final Map<String, Object> properties = new HashMap<String, Object>();
  private final Map<String, Number> peopleIncrements = new HashMap<String, Number>();

  public StatisticsEvent(EventType eventType)
  {
    this.eventType = eventType;
  }

  /**
   * @return the event's type
   */
  public EventType eventType()
  {
    return eventType;
  }

  /**
   * @return the event's properties, open for adding
   */
  public Map<String, Object> properties()
  {
    return properties;
  }

  /**
   * @return the people counters to increment with the event, open for adding
   */
  public Map<String, Number> peopleIncrements()
  {
    return peopleIncrements;
  }
}
