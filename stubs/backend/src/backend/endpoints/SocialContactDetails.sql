-- One attendee (personname, mobileno_person) that person personaldetailsid, registered by nodal
-- officer userid, met at an event: eventcatg (a GetEventCategory_Mst code), eventname, eventloc,
-- eventlocpincode, eventdate, eventtime, seatno, noofotherattendees, remarks (personalname,
-- role_id, lat, lng, imei are not kept). message: "success"; "failure" when the person is not the
-- officer's or the category is unknown.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid)
      OR NOT EXISTS (SELECT 1 FROM event_category_mst WHERE code = :eventcatg) THEN 'failure'
    ELSE 'success' END;
INSERT INTO social_contact (person_id, personname, mobileno_person, eventcatg, eventname, eventloc, eventlocpincode,
       eventdate, eventtime, seatno, noofotherattendees, remarks)
SELECT p.id, :personname, :mobileno_person, :eventcatg, :eventname, :eventloc, :eventlocpincode,
       :eventdate, :eventtime, :seatno, :noofotherattendees, :remarks
  FROM person p WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND @m = 'success';
SELECT @m AS message;
