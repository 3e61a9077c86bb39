/*
 * Supplies an action that passes a feedback address to the gus.env.all.command.mailto service. The
 * address comes from app.author.email. Values are read through prop(), which substitutes "?" for
 * missing keys. appID is read in its own initializer, so the prop field must stay declared above
 * it.
 */
package gus05.entity.gus.app.action.mailto.appfeedback;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;

import java.util.Map;

import javax.swing.Action;

public class MailToAppFeedback implements Entity, Provide, Execute {
    
  public String getName() {
    return "gus.app.action.mailto.appfeedback";
    }
  
  public String getCreationDate() {
    return "2009.02.03";
    }

  private Service mailTo = Outside.service(this,"gus.env.all.command.mailto");    

  // resources
  private ActionBuilder actionBuilder = (ActionBuilder)Outside.resource(this,"app.actionbuilder");
  private Map prop = (Map)Outside.resource(this,"app.prop.map");

  // the action to be provided
  private Action action;

  // mail address the feedback is sent to
  private String addressMail;

  // app ID
  private String appID = prop("app.gus05id");
        
  public MailToAppFeedback() throws Exception 
  {  
    // retrieving values 
    addressMail = prop("app.author.email");

    // building action
    action = actionBuilder.build("UTIL_mailTo",this);
    }

  public void execute() throws Exception 
    {    
    // With address A and ID 42, the service receives "A?subject=FEEDBACK for gus05 application:
    // id=42", and the subject is appended exactly as written.
    String subject = "FEEDBACK for gus05 application: id="+appID;
    String mailUrl = addressMail+"?subject="+subject;    
    mailTo.give(mailUrl);    
    }

  public Object provide() throws Exception {
    return action;
    }

  /**
   * An absent key yields "?", so a missing email or ID still produces a string to send.
   */
  private String prop(String key) 
    {    
    if(prop.containsKey(key))
      {
      return (String)prop.get(key);
      }
    else
      {
      return "?";
      }
    }

  }
