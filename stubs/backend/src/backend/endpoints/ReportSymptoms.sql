-- Symptoms of person personaldetailsid, registered by nodal officer userid, on eventdate at
-- eventtime: fever, cough, breathlessness, soarthroat, bodypains, headache, severity,
-- retunrabroad, contactcovidpat, others_specify (personid, role_id, lat, lng, imei are not kept).
-- A report for the same date and time is replaced (the edit screen sends it again), else one is
-- added. message: "success"; "Record already submitted" when that report holds these very values;
-- "You cannot update the symptoms of died person"; "failure" when the person is not the officer's.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid) THEN 'failure'
    WHEN EXISTS (SELECT 1 FROM person WHERE CAST(id AS VARCHAR) = :personaldetailsid AND status_code = '13')
    THEN 'You cannot update the symptoms of died person'
    WHEN EXISTS (SELECT 1 FROM symptom s WHERE CAST(s.person_id AS VARCHAR) = :personaldetailsid
                  AND s.eventdate IS NOT DISTINCT FROM :eventdate AND s.eventtime IS NOT DISTINCT FROM :eventtime
                  AND s.fever IS NOT DISTINCT FROM :fever AND s.cough IS NOT DISTINCT FROM :cough
                  AND s.breathlessness IS NOT DISTINCT FROM :breathlessness AND s.soarthroat IS NOT DISTINCT FROM :soarthroat
                  AND s.bodypains IS NOT DISTINCT FROM :bodypains AND s.headache IS NOT DISTINCT FROM :headache
                  AND s.severity IS NOT DISTINCT FROM :severity AND s.retunrabroad IS NOT DISTINCT FROM :retunrabroad
                  AND s.contactcovidpat IS NOT DISTINCT FROM :contactcovidpat
                  AND s.others_specify IS NOT DISTINCT FROM :others_specify)
    THEN 'Record already submitted'
    ELSE 'success' END;
SET @id = (SELECT MAX(s.id) FROM symptom s WHERE CAST(s.person_id AS VARCHAR) = :personaldetailsid
            AND s.eventdate IS NOT DISTINCT FROM :eventdate AND s.eventtime IS NOT DISTINCT FROM :eventtime);
UPDATE symptom SET fever = :fever, cough = :cough, breathlessness = :breathlessness, soarthroat = :soarthroat,
       bodypains = :bodypains, headache = :headache, severity = :severity, retunrabroad = :retunrabroad,
       contactcovidpat = :contactcovidpat, others_specify = :others_specify
 WHERE id = @id AND @m = 'success';
INSERT INTO symptom (person_id, eventdate, eventtime, fever, cough, breathlessness, soarthroat, bodypains, headache,
       severity, retunrabroad, contactcovidpat, others_specify)
SELECT p.id, :eventdate, :eventtime, :fever, :cough, :breathlessness, :soarthroat, :bodypains, :headache,
       :severity, :retunrabroad, :contactcovidpat, :others_specify
  FROM person p WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND @id IS NULL AND @m = 'success';
SELECT @m AS message;
